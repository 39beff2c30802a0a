/*
 * Sets up app-wide services, but only in the main process. attachBaseContext stores the instance
 * in a static field. onCreate works out the process name and stops unless it equals the package
 * name. In the main process it then moves old caption settings, starts ads, loads or downloads the
 * recognition model, sets up Firebase and a shared HTTP client, and builds and connects billing.
 * Billing connection state is shared between connectBilling and getBillingClient. Configuration
 * changes are posted on EventBus.
 */
package com.daltalor.android

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.content.res.Configuration
import android.text.TextUtils
import android.widget.Toast
import androidx.core.content.edit
import app.core.AudioCaptureController
import app.core.AppInitListener
import app.core.ConfigurationHolder
import app.core.ModelManager
import app.core.NoOpLoadCallback
import app.core.PlaceholderCallback
import app.caption.core.ProcessNameCache
import app.core.ResultCallback
import app.ad.pop.InterstitialLoadCallback
import app.billing.ActivityLifecycleTracker
import app.billing.BillUtils
import app.language.download.LocalFileIndex
import com.daltalor.android.ad.AppOpenManager
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PurchasesUpdatedListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.FirebaseMessaging
import okhttp3.OkHttpClient
import org.greenrobot.eventbus.EventBus
import java.io.BufferedReader
import java.io.FileInputStream
import java.io.InputStreamReader

class CaptionApp : Application() {
    /**
     * captionApp is lateinit and is assigned in attachBaseContext, so getInstance throws if it is
     * called before that runs.
     */
    companion object {
        @JvmStatic
        lateinit var captionApp: CaptionApp

        @JvmStatic
        fun getInstance(): CaptionApp = captionApp
    }

    private var billingClient: BillingClient? = null
    /**
     * Has three states. null means setup has not finished. true means setup returned OK. false
     * means setup failed or the service disconnected.
     */
    private var billingConnected:Boolean? = null
    private val purchaseListener: PurchasesUpdatedListener = PlaceholderCallback.INSTANCE

    /**
     * Starts a new connection only when the state is false, and that attempt finishes
     * asynchronously. The caller may therefore get a client that is not yet connected. This
     * returns null if it is called before onCreate builds the client.
     */
    fun getBillingClient(): BillingClient? {
        if (billingConnected != true) {
            if (billingConnected == false)
                connectBilling()
        }
        return billingClient
    }

    fun connectBilling() {
        // The !! throws if this runs before onCreate assigns billingClient, which is why onCreate
        // builds the client first.
        billingClient!!.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                // Any response code other than OK sets false, so the next getBillingClient call
                // retries the connection.
                billingConnected = billingResult.responseCode == BillingClient.BillingResponseCode.OK
                if (billingConnected == true) {
                    // The purchase queries run only after a successful setup. Neither callback
                    // acts on its result.
                    BillUtils.queryInAppPurchases(object : ResultCallback {
                        override fun onSuccess() {

                        }

                        override fun onError(e: Exception) {

                        }
                    })
                    BillUtils.querySubsPurchases(object : ResultCallback {
                        override fun onSuccess() {

                        }

                        override fun onError(e: Exception) {

                        }
                    })
                }
            }

            override fun onBillingServiceDisconnected() {
                // This does not reconnect here. Reconnection waits for the next getBillingClient
                // call.
                billingConnected = false
                Toast.makeText(
                    captionApp,
                    captionApp.getText(R.string.connect_google_fail),
                    Toast.LENGTH_SHORT
                )
                    .show()
            }
        })
    }

    override fun attachBaseContext(ctx: Context) {
        super.attachBaseContext(ctx)
        // This is set here, before onCreate, so onCreate and CommonParamsInterceptor can read
        // captionApp.
        captionApp = this
    }

    lateinit var okHttpClient: OkHttpClient
    private var appOpenManager: AppOpenManager? = null
    override fun onCreate() {
        super.onCreate()
        val packName = packageName
        var processName = ProcessNameCache.processName
        // If the cache is empty, the name is resolved from the running-process list by matching
        // our pid. Failing that, it is read from /proc.
        if (TextUtils.isEmpty(processName)) {
            var found = false
            try {
                val pid = android.os.Process.myPid()
                val activityManager =
                    getSystemService(ACTIVITY_SERVICE) as ActivityManager
                for (info in activityManager.runningAppProcesses) {
                    if (info.pid == pid) {
                        processName = info.processName
                        ProcessNameCache.processName = processName
                        found = true
                        break
                    }
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }

            if (!found) {
                // Fall back to reading the process name from /proc/<pid>/cmdline
                processName = null
                var cmdline: BufferedReader? = null
                try {
                    cmdline= BufferedReader(InputStreamReader(FileInputStream("/proc/" + android.os.Process.myPid() + "/cmdline"), "iso-8859-1"))
                    val sb = StringBuilder()
                    var c: Int
                    // cmdline holds NUL-separated arguments, and read() gives 0 at a NUL and -1 at
                    // end of file. The loop therefore keeps only the first argument. For example,
                    // "pkg:svc\0x" gives "pkg:svc".
                    while (cmdline!!.read().also { c = it } > 0) {
                        sb.append(c.toChar())
                    }
                    processName = sb.toString()
                } catch (throwable: Throwable) {
                }

                try {
                    cmdline?.close()
                } catch (ex: Exception) {
                }
                // The result is cached even when it is null.
                ProcessNameCache.processName = processName
            }
        }

        // Setup continues only when the name equals the package name exactly. A secondary process
        // such as "pkg:svc", or an unknown name, returns here.
        if (processName != null && processName.contains(":") || processName == null  || processName != packName) return

        captionApp.registerActivityLifecycleCallbacks(ActivityLifecycleTracker())

        AudioCaptureController.prefs.apply {
            // This is a one-time migration. It removes the stored caption positions, and the fix_h
            // flag stops it from running again.
            if (!getBoolean("fix_h", false)) {
                edit {
                    remove("caption_y")
                    remove("caption_y_h")
                    putBoolean("fix_h", true)
                }
            }
        }

        MobileAds.initialize(this, AppInitListener.INSTANCE)

        // The index is refreshed first so fileStates is current for the lookup below.
        LocalFileIndex.refreshFileStates()
        ModelManager.languages.firstOrNull{it.regcode == AudioCaptureController.getRecognitionLanguage() }?.let {
            val status = LocalFileIndex.fileStates[it.filename]
            // Status 1 loads the model and 0 starts a download. Any other value, or a missing
            // entry, does nothing.
            when(status) {
                1 -> ModelManager.instance.loadModel(it)
                0 -> ModelManager.instance.download(captionApp.applicationContext, it, NoOpLoadCallback())
            }
        }

        // FirebaseInitProvider has already done this where the host starts content providers.
        FirebaseApp.initializeApp(this)
        FirebaseMessaging.getInstance().token.addOnCompleteListener {
        }

        val baseClient = OkHttpClient.Builder().build()
        // newBuilder shares the base client's connection pool and dispatcher. It adds
        // CommonParamsInterceptor to every request.
        okHttpClient = baseClient.newBuilder().addInterceptor(CommonParamsInterceptor()).build()
        appOpenManager = AppOpenManager(this)
        appOpenManager!!.loadAd()
        // The app-open ad always loads. The interstitial loads only when shouldSkipAd returns
        // false.
        if (!AppOpenManager.shouldSkipAd()) {
            val adRequest: AdRequest = AdRequest.Builder().build()
            InterstitialAd.load(captionApp, "ca-app-pub-0000000000000000/0000000000", adRequest, InterstitialLoadCallback())
        }

        billingClient = BillingClient.newBuilder(this).setListener(purchaseListener).enablePendingPurchases().build()
        connectBilling()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Subscribers on the default EventBus receive the new configuration wrapped in
        // ConfigurationHolder.
        EventBus.getDefault().post(ConfigurationHolder(newConfig))
    }


}
