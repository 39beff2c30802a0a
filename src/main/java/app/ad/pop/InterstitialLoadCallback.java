/*
 * Receives the result of an interstitial ad load and keeps it in the shared
 * PopAdHolder.interstitialAd slot. A loaded ad replaces whatever was there and a failed load
 * empties it, so readers of that field see either the latest loaded ad or null.
 */
package app.ad.pop;

import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import kotlin.jvm.internal.Intrinsics;

public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {

      // Stores the loaded interstitial ad.
      @Override
      public void onAdLoaded(InterstitialAd ad) {
            InterstitialAd interstitialAd = (InterstitialAd) ad;
            Intrinsics.checkNotNullParameter(interstitialAd, "interstitialAd");
            PopAdHolder.interstitialAd = interstitialAd;
            Log.i("PopAdManager", "onAdLoaded");
      }

      // Loading failed: logs the error and clears the stored ad.
      @Override
      public void onAdFailedToLoad(LoadAdError loadAdError) {
            Intrinsics.checkNotNullParameter(loadAdError, "loadAdError");
            Log.i("PopAdManager", loadAdError.getMessage());
            // Clearing here means a failed reload leaves no older ad behind.
            PopAdHolder.interstitialAd = null;
      }
}
