package app.ad.pop;

import com.daltalor.android.ad.AppOpenManager;

import f.c.b.b.a.k_2;

/**
 * Keeps the AppOpenManager state in step with the app-open ad as it is shown and closed.
 */
public class AppOpenAdCallback extends k_2 {
    public final AppOpenManager appOpenManager;

    public AppOpenAdCallback(AppOpenManager appOpenManager) {
        this.appOpenManager = appOpenManager;
    }

    // Called with an ad error; ignored.
    @Override
    public void b(f.c.b.b.a.a adError) {
    }

    // Clears the shown ad and loads a new one.
    @Override
    public void a() {
        appOpenManager.appOpenAd = null;
        AppOpenManager.isShowingAd = false;
        appOpenManager.loadAd();
    }

    // Marks an ad as showing and stores the time.
    @Override
    public void c() {
        AppOpenManager.isShowingAd = true;
        // The show time goes into the shared appStartTime, which the pop ad loader also writes.
        AppOpenManager.appStartTime = System.currentTimeMillis();
    }
}
