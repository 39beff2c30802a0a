package app.ad.pop;

import android.util.Log;

import f.c.b.b.a.l_2;

import h.q.c.h_2;

/**
 * Keeps PopAdHolder.interstitialAd in step with the latest load: set on success, null on failure.
 */
public final class InterstitialLoadCallback extends f.c.b.b.a.z.b {

      // Stores the loaded interstitial ad.
      @Override
      public void b(Object ad) {
            f.c.b.b.a.z.a interstitialAd = (f.c.b.b.a.z.a) ad;
            h_2.e(interstitialAd, "interstitialAd");
            PopAdHolder.interstitialAd = interstitialAd;
            Log.i("PopAdManager", "onAdLoaded");
      }

      // Loading failed: logs the error and clears the stored ad.
      @Override
      public void a(l_2 loadAdError) {
            h_2.e(loadAdError, "loadAdError");
            Log.i("PopAdManager", loadAdError.b);
            // A failed load never leaves an older ad in place.
            PopAdHolder.interstitialAd = null;
      }
}
