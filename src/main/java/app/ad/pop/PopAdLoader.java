package app.ad.pop;

import com.daltalor.android.CaptionApp;
import com.daltalor.android.ad.AppOpenManager;

import f.c.b.b.a.f_2;
import f.c.b.b.a.k_2;

import h.q.c.h_2;

/**
 * After the pop ad is shown, loads the next interstitial into PopAdHolder.
 */
public final class PopAdLoader extends k_2 {
    // Marks the pop ad as shown and loads the next interstitial unless ads are skipped.
    @Override
    public void c() {
            PopAdHolder.adShown = true;
            // appStartTime is shared with the app-open callback, so showing either ad resets it.
            AppOpenManager.appStartTime = System.currentTimeMillis();
            if (!AppOpenManager.shouldSkipAd()) {
                f_2 adRequest = new f_2(new f_2.a());
                h_2.d(adRequest, "Builder().build()");
                f.c.b.b.a.z.a.a(CaptionApp.getCaptionApp(), "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", adRequest, new InterstitialLoadCallback());
            }
    }
}
