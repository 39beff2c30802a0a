/*
 * Checks in Robolectric what bought products change on the main page. Purchases go straight into
 * PlaceholderCallback.INSTANCE as billing-library Purchase objects, so no store is needed. Results
 * are read from views, toasts, static flags and AudioCaptureController.prefs. setUp resets those
 * statics, start() builds the activity and takes the first tab's MainFragment, and idle() follows
 * every step that posts work so the assertions see its effect.
 */
package app.billing;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.daltalor.android.BgService;
import com.daltalor.android.CaptionApp;
import com.daltalor.android.MainActivity;
import com.daltalor.android.R;
import com.daltalor.android.ad.AppOpenManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import app.ad.pop.PopAdHolder;
import app.ad.pop.PopAdLoader;
import app.core.AudioCaptureController;
import app.core.MainFragment;
import app.core.NoOpLoadCallback;
import app.core.PlaceholderCallback;
import app.core.ResultCallback;
import app.ui.media.CachedFragmentProvider;
import app.ui.newuser.NewUserGate;

@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private ActivityController<MainActivity> controller;
    private MainFragment fragment;

    @Before
    public void setUp() {
        // These statics and preferences outlive one test in the same sandbox, so each is reset
        // here; otherwise a purchase in one test would leave ads hidden or translation on in the
        // next.
        AudioCaptureController.prefs.edit().clear().commit();
        BillUtils.translateEnabled = false;
        AppOpenManager.adEnabled = true;
        AppOpenManager.appStartTime = 0;
        WebLinkHelper.hasRead = true;
        NewUserGate.cachedNewUser = false;
        BgService.instance = null;
    }

    private void start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        // The fragment is read only after idle(), so the queued view setup has finished by then.
        fragment = ((CachedFragmentProvider) controller.get().getTabs().get(0)).fragment;
    }

    private static BillingResult result(int code) {
        return BillingResult.newBuilder().setResponseCode(code).build();
    }

    private static void buy(String product) throws Exception {
        // Code 0 is the billing library's OK code; the JSON gives Purchase just a product id, a
        // token and an acknowledged flag, which is enough for the callback to treat the product as
        // owned.
        PlaceholderCallback.INSTANCE.onPurchasesUpdated(result(0), Collections.singletonList(new Purchase(
                "{\"productId\":\"" + product + "\",\"purchaseToken\":\"t\",\"purchaseState\":0,\"acknowledged\":true}", "sig")));
        idle();
    }

    private int adVisibility() {
        int banner = fragment.requireView().findViewById(R.id.adView).getVisibility();
        assertEquals(banner, fragment.requireView().findViewById(R.id.remove_ad).getVisibility());
        return banner;
    }

    private static String text(int id) {
        return CaptionApp.getInstance().getString(id);
    }

    @Test
    public void removeAdsWithoutStoreEndsInNetworkError() {
        start();
        // With no store in the test runtime, remove-ads is expected to end in the network error
        // toast, with ads still shown and still enabled.
        fragment.requireView().findViewById(R.id.remove_ad).performClick();
        idle();
        assertEquals(text(R.string.network_error), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, adVisibility());
        assertTrue(AppOpenManager.adEnabled);

        // The billing client's non-OK answer reaches the callback as an error.
        StringBuilder got = new StringBuilder();
        new ResultPoster(new ResultCallback() {
            public void onSuccess() { got.append("success"); }
            public void onError(Exception e) { got.append("error"); }
        }).onQueryPurchasesResponse(result(3), new ArrayList<>());
        // The callback runs only once queued main-looper work does, so got stays empty until
        // idle().
        idle();
        assertEquals("error", got.toString());
    }

    @Test
    public void removeAdsPurchaseHidesAds() throws Exception {
        start();
        assertEquals(View.VISIBLE, adVisibility());
        buy("ads");
        assertEquals(text(R.string.success_remove_ads), ShadowToast.getTextOfLatestToast());
        // The banner hides only after a pause and resume, so the bought state is applied when the
        // page resumes rather than at the moment of purchase.
        controller.pause().resume();
        assertEquals(View.INVISIBLE, adVisibility());

        // No full-screen ad any more: neither the next interstitial nor the app-open ad.
        PopAdHolder.interstitialAd = null;
        // This callback normally leads on to the next interstitial; once ads are bought the holder
        // must stay null, and a full stop-restart cycle must leave appStartTime at the 0 set just
        // before.
        new PopAdLoader().onAdShowedFullScreenContent();
        AppOpenManager.appStartTime = 0;
        controller.pause().stop().restart().resume();
        idle();
        assertNull(PopAdHolder.interstitialAd);
        assertEquals(0, AppOpenManager.appStartTime);
    }

    @Test
    public void translatePurchaseSavesPendingLanguage() throws Exception {
        // A past subscriber starts the app; the subscription answer no longer lists translation.
        buy("translate");
        start();
        // An OK answer with no purchases clears translation; the default of true in getBoolean
        // makes the check fail unless false was actually written.
        new TranslateResultPoster(new NoOpLoadCallback()).onQueryPurchasesResponse(result(0), new ArrayList<>());
        assertFalse(BillUtils.translateEnabled);
        assertFalse(AudioCaptureController.prefs.getBoolean("translate", true));

        // With captions running, choosing French starts the purchase and keeps the dialog open.
        BgService.instance = new WeakReference<>(Robolectric.buildService(BgService.class).create().get());
        View row = fragment.requireView().findViewById(R.id.translate_switch);
        assertEquals(View.VISIBLE, row.getVisibility());
        row.performClick();
        Dialog dialog = fragment.languageDialog;
        // The pick at position 6 waits in pendingLanguage while the purchase runs, which is why
        // the dialog stays open; the later purchase saves it as "fr".
        shadowOf(((androidx.appcompat.app.AlertDialog) dialog).getListView()).performItemClick(6);
        idle();
        assertEquals(6, fragment.pendingLanguage);
        assertTrue(dialog.isShowing());

        // Completing the purchase applies the pending pick: the flag and preference become true
        // (the default false proves the write), "tl" holds "fr" and the dialog closes.
        buy("translate");
        assertTrue(BillUtils.translateEnabled);
        assertTrue(AudioCaptureController.prefs.getBoolean("translate", false));
        assertEquals("fr", AudioCaptureController.prefs.getString("tl", null));
        assertFalse(dialog.isShowing());
    }
}
