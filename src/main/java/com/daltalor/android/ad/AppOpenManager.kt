package com.daltalor.android.ad

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.util.Log
import app.ad.pop.AppOpenAdCallback
import app.core.AudioCaptureController
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd

/**
 * Loads an app-open ad and shows it when the app comes to the front, unless ads are removed or a
 * full-screen ad was shown less than a minute ago.
 */
class AppOpenManager(private val application: Application) : Application.ActivityLifecycleCallbacks {

    /**
     * The loaded ad; AppOpenAdCallback clears it once the ad is dismissed.
     */
    @JvmField
    var appOpenAd: AppOpenAd? = null

    /**
     * Activities started and not yet stopped; 0 means the app is in the background.
     */
    private var startedActivities = 0

    init {
        application.registerActivityLifecycleCallbacks(this)
    }

    /**
     * Does nothing while ads are removed or an ad is already loaded.
     */
    fun loadAd() {
        if (shouldSkipAd() || appOpenAd != null) {
            return
        }
        AppOpenAd.load(
            application,
            "ca-app-pub-0000000000000000/0000000000",
            AdRequest.Builder().build(),
            AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
            object : AppOpenAd.AppOpenAdLoadCallback() {
                override fun onAdLoaded(ad: AppOpenAd) {
                    appOpenAd = ad
                }

                override fun onAdFailedToLoad(error: LoadAdError) {
                    Log.d("fbn", "app open ad failed to load: ${error.message}")
                }
            })
    }

    override fun onActivityStarted(activity: Activity) {
        startedActivities++
        // Only the first started activity means the app came to the front.
        if (startedActivities == 1) {
            val ad = appOpenAd
            if (!isShowingAd && ad != null && !shouldSkipAd() && isAppStartStale()) {
                ad.setFullScreenContentCallback(AppOpenAdCallback(this))
                ad.show(activity)
            }
        }
    }

    override fun onActivityStopped(activity: Activity) {
        startedActivities--
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }

    companion object {
        /**
         * How long after a full-screen ad the next one may be shown.
         */
        private const val STALE_AFTER_MS = 60_000L

        const val adPreferenceKey = "ad_enabled"

        /**
         * True while an app-open ad is on screen.
         */
        @JvmField
        var isShowingAd = false

        /**
         * When the last full-screen ad (app-open or pop) was shown; 0 before any.
         */
        @JvmField
        var appStartTime = 0L

        /**
         * False once the remove-ads purchase is owned.
         */
        @JvmField
        var adEnabled: Boolean = AudioCaptureController.prefs.getBoolean(adPreferenceKey, true)

        @JvmStatic
        fun shouldSkipAd(): Boolean {
            return !adEnabled
        }

        @JvmStatic
        fun isAppStartStale(): Boolean {
            return System.currentTimeMillis() - appStartTime > STALE_AFTER_MS
        }
    }
}
