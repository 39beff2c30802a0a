package app.ad.pop;

import com.daltalor.android.ad.AppOpenManager;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Keeps the AppOpenManager state in step with the app-open ad as it is shown and closed.
 */
public class AppOpenAdCallback extends FullScreenContentCallback {
    public final AppOpenManager appOpenManager;

    public AppOpenAdCallback(AppOpenManager appOpenManager) {
        this.appOpenManager = appOpenManager;
    }

    // Called with an ad error; ignored.
    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    // Clears the shown ad and loads a new one.
    @Override
    public void onAdDismissedFullScreenContent() {
        appOpenManager.appOpenAd = null;
        AppOpenManager.isShowingAd = false;
        appOpenManager.loadAd();
    }

    // Marks an ad as showing and stores the time.
    @Override
    public void onAdShowedFullScreenContent() {
        AppOpenManager.isShowingAd = true;
        // The show time goes into the shared appStartTime, which the pop ad loader also writes.
        AppOpenManager.appStartTime = System.currentTimeMillis();
    }
}
