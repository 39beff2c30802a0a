package app.ad.pop;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.daltalor.android.BgService;
import com.daltalor.android.MainActivity;
import com.daltalor.android.ad.AppOpenManager;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.ref.WeakReference;

import app.billing.AudioRecognizer;
import app.billing.WebLinkHelper;
import app.core.AudioCaptureController;
import app.core.FlagHolder;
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

    // Captions running: a service whose recogniser is set (allocated without its constructor, as
    // a vosk Recognizer can't be built here) and the FlagHolder(true) that BgService then posts.
    @Test
    public void readyInterstitialShowsAfterCaptionsStart() throws Exception {
        InterstitialAd ad = PopAdHolder.interstitialAd;
        assertNotNull(ad);
        BgService service = Robolectric.buildService(BgService.class).create().get();
        java.lang.reflect.Field unsafe = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
        unsafe.setAccessible(true);
        service.recognizerService = (AudioRecognizer) ((sun.misc.Unsafe) unsafe.get(null)).allocateInstance(AudioRecognizer.class);
        BgService.instance = new WeakReference<>(service);
        EventBus.getDefault().post(new FlagHolder(true));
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
