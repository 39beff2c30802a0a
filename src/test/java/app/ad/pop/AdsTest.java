package app.ad.pop;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.daltalor.android.MainActivity;
import com.daltalor.android.ad.AppOpenManager;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.billing.WebLinkHelper;
import app.core.AudioCaptureController;
import app.ui.newuser.NewUserGate;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    private ActivityController<MainActivity> controller;

    @Before
    public void setUp() {
        AudioCaptureController.prefs.edit().clear().commit();
        AppOpenManager.adEnabled = true;
        AppOpenManager.appStartTime = 0;
        AppOpenManager.isShowingAd = false;
        PopAdHolder.adShown = false;
        WebLinkHelper.hasRead = true;
        NewUserGate.cachedNewUser = false;
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
    }

    // The caption switch can't reach its "on" state here (that needs a vosk Recognizer), so the
    // ready interstitial is shown as MainFragment.updateSwitchState joins it.
    @Test
    public void readyInterstitialShowsAndNextOneLoads() {
        InterstitialAd ad = PopAdHolder.interstitialAd;
        assertNotNull(ad);
        AppOpenManager.appStartTime = 0;
        ad.setFullScreenContentCallback(new PopAdLoader());
        ad.show(controller.get());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(PopAdHolder.adShown);
        assertTrue(AppOpenManager.appStartTime > 0);
        assertNotNull(PopAdHolder.interstitialAd);
        assertNotSame(ad, PopAdHolder.interstitialAd);
    }

    private long toFront(long lastShown) {
        AppOpenManager.appStartTime = lastShown;
        controller.pause().stop().restart().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(AppOpenManager.isShowingAd);
        return AppOpenManager.appStartTime;
    }

    @Test
    public void appOpenAdShowsWhenAppComesToFront() {
        long recent = System.currentTimeMillis() - 1000;
        assertEquals(recent, toFront(recent));
        assertNotEquals(0, toFront(0));
        // The dismissed ad was replaced by a new one, which shows the next time.
        assertNotEquals(0, toFront(0));
    }
}
