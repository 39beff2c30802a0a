/*
 * Adds the same set of device, app build and locale headers to every request passing through the
 * HTTP client. Screen resolution and dpi are measured once and cached in DimenConverter fields,
 * then reused on later requests. It reads CaptionApp.captionApp, so it must run after
 * attachBaseContext.
 */
package com.daltalor.android

import android.content.Context
import android.graphics.Point
import android.os.Build
import android.text.TextUtils
import android.view.WindowManager
import app.core.CachedLanguage
import app.core.DimenConverter
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import java.util.HashMap
import java.util.Locale

class CommonParamsInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val oldRequest: Request = chain.request()
        // Because this is a HashMap, the order in which headers are added is not fixed.
        val params: MutableMap<String, String> = HashMap()
        val context: Context = CaptionApp.captionApp
        params["device_platform"] = "android"
        // The current epoch milliseconds, so the value differs on each request.
        params["_rticket"] = System.currentTimeMillis().toString()
        params["channel"] = "local_test"
        params["version_code"] = "10"
        params["version_name"] = "1.8"
        // The real display size is stored as "width*height", for example 1080 and 2400 give
        // "1080*2400". If either is not positive, nothing is cached and the next request measures
        // again.
        if (TextUtils.isEmpty(DimenConverter.resolution)) {
            val widthPoint = Point()
            (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).getDefaultDisplay()
                .getRealSize(widthPoint)
            val x = widthPoint.x
            val heightPoint = Point()
            (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).getDefaultDisplay()
                .getRealSize(heightPoint)
            val y = heightPoint.y
            if (x > 0 && y > 0) {
                DimenConverter.resolution = "$x*$y"
            }
        }
        val resolution: String = DimenConverter.resolution
        if (!TextUtils.isEmpty(resolution)) {
            params["resolution"] = resolution
        }
        // The value -1 marks that dpi has not been read yet.
        if (DimenConverter.dpi == -1) {
            val dpi: Int = context.applicationContext.resources.displayMetrics.densityDpi
            DimenConverter.dpi = dpi
        }
        val dpi = DimenConverter.dpi
        if (dpi > 0) {
            params["dpi"] = dpi.toString()
        }
        params["device_type"] = Build.MODEL
        params["device_brand"] = Build.BRAND
        params["language"] = Locale.getDefault().language
        params["os_api"] = Build.VERSION.SDK_INT.toString()
        // The did header is sent only when CachedLanguage.language is non-empty.
        if (!TextUtils.isEmpty(CachedLanguage.language)) {
            params["did"] = CachedLanguage.language
        }
        try {
            var version: String = android.os.Build.VERSION.RELEASE
            // The value is cut to 10 characters, for example "13.0.0_r12345" becomes "13.0.0_r12".
            if (version.length > 10) {
                version = version.substring(0, 10)
            }
            params["os_version"] = version
        } catch (ex: Exception) {
        }

        val builder: Request.Builder = oldRequest.newBuilder()
        for ((key, value) in params) {
            // addHeader appends rather than replaces, so a header with the same name already on
            // the request stays alongside this one.
            builder.addHeader(key, value)
        }
        return chain.proceed(builder.build())
    }
}
