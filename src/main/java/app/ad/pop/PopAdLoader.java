/*
 * Full-screen callback for the pop ad: when the ad appears it records that fact and the show time
 * in shared static state. Unless ads are to be skipped, it then starts loading the next
 * interstitial, whose result InterstitialLoadCallback stores.
 */
package app.ad.pop;

import com.daltalor.android.CaptionApp;
import com.daltalor.android.ad.AppOpenManager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import kotlin.jvm.internal.Intrinsics;

public final class PopAdLoader extends FullScreenContentCallback {
    // Marks the pop ad as shown and loads the next interstitial unless ads are skipped.
    @Override
    public void onAdShowedFullScreenContent() {
            PopAdHolder.adShown = true;
            AppOpenManager.appStartTime = System.currentTimeMillis();
            // When AppOpenManager.shouldSkipAd() is true no load starts, and PopAdHolder keeps its
            // current value.
            if (!AppOpenManager.shouldSkipAd()) {
                AdRequest adRequest = new AdRequest.Builder().build();
                Intrinsics.checkNotNullExpressionValue(adRequest, "Builder().build()");
                InterstitialAd.load(CaptionApp.getCaptionApp(), "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", adRequest, new InterstitialLoadCallback());
            }
    }
}
