/*
 * Checks the third bottom-navigation page and the size screen it leads to. openMyTab() builds
 * MainActivity and selects that page, and row() finds a list row by its hint text. click() returns
 * the next activity started, so each row is checked by the intent it launches; chosen() unwraps
 * chooser intents. The last test drives AdjuestSizeActivity directly and checks that the saved
 * size reaches a newly built FloatView.
 */
package com.daltalor.android;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.daltalor.android.my.AdjuestSizeActivity;
import com.daltalor.android.view.FloatView;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import app.billing.BillUtils;
import app.billing.WebLinkHelper;
import app.core.AudioCaptureController;
import app.core.PlaceholderCallback;
import app.ui.newuser.NewUserGate;

@RunWith(RobolectricTestRunner.class)
public class MyTabTest {
    private MainActivity activity;

    @Before
    public void reset() {
        // Static flags and preferences persist between tests, so each test starts from the
        // unbought state with no purchase-dependent rows.
        AudioCaptureController.prefs.edit().clear().commit();
        WebLinkHelper.hasRead = true;
        NewUserGate.cachedNewUser = false;
        BillUtils.translateEnabled = false;
    }

    private void openMyTab() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) activity.findViewById(R.id.bottomNavigationView)).setSelectedItemId(R.id.item_bottom_3);
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private View row(int text) {
        ViewGroup rows = activity.findViewById(R.id.rv);
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            // Matches on the hint1 text of each laid-out child and returns null when no row has
            // it, which tests use to assert that a row is absent.
            if (((TextView) row.findViewById(R.id.hint1)).getText().equals(activity.getString(text))) return row;
        }
        return null;
    }

    private Intent click(View view) {
        view.performClick();
        idle();
        // Removes the intent it returns from the queue, so null means the click started no
        // activity.
        return shadowOf(activity.getApplication()).getNextStartedActivity();
    }

    private static Intent chosen(Intent chooser) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real intent in EXTRA_INTENT; the action check fails first if no
        // chooser was used.
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void rowsStartTheirActions() {
        openMyTab();
        Intent share = chosen(click(activity.findViewById(R.id.share)));
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=com.daltalor.android"));
        // Rating and upgrade both open the same store details URI.
        assertEquals("market://details?id=com.daltalor.android", click(activity.findViewById(R.id.rating)).getDataString());
        assertEquals("market://details?id=com.daltalor.android", click(row(R.string.upgrade)).getDataString());
        Intent video = click(row(R.string.how_to_use));
        assertEquals(Intent.ACTION_VIEW, video.getAction());
        assertEquals("https://youtu.be/example-video", video.getDataString());
        Intent mail = chosen(click(row(R.string.feedback)));
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:", mail.getDataString());

        // Adjust size opens a choice dialog rather than an activity; the picked position 1 is then
        // passed as the "or" extra.
        assertNull(click(row(R.string.adjust_size)));
        ListView sizes = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        sizes.performItemClick(null, 1, 1);
        Intent size = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(AdjuestSizeActivity.class.getName(), size.getComponent().getClassName());
        assertEquals(1, size.getIntExtra("or", 0));

        // Without a translate purchase, the enable-translate row is not listed.
        assertNull(row(R.string.enable_translate));
        click(row(R.string.rewmove_ads));
        // With no store in the test runtime, remove ads ends in the network error toast.
        assertEquals(activity.getString(R.string.network_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void translationRowAppearsOnceOwnedAndQueriesSubscription() throws Exception {
        // The purchase is recorded before the activity is built, so the row is present when the
        // page is first shown.
        PlaceholderCallback.INSTANCE.onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(0).build(),
                Collections.singletonList(new Purchase("{\"productId\":\"translate\",\"purchaseToken\":\"t\",\"purchaseState\":0,\"acknowledged\":true}", "sig")));
        openMyTab();
        // Clears earlier toasts, so the checked toast must come from this click.
        ShadowToast.reset();
        click(row(R.string.enable_translate));
        assertEquals(activity.getString(R.string.network_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sizeScreenPreviewsSavesAndCancels() {
        AdjuestSizeActivity cancelled = Robolectric.buildActivity(AdjuestSizeActivity.class,
                new Intent().putExtra("or", 0)).setup().get();
        ((SeekBar) cancelled.findViewById(R.id.seekBar)).setProgress(20);
        // Cancel finishes without writing a size, even though the bar was moved to 20.
        cancelled.findViewById(R.id.cancel).performClick();
        assertTrue(cancelled.isFinishing());
        assertFalse(AdjuestSizeActivity.prefs.contains(AdjuestSizeActivity.portraitSizeKey));

        AdjuestSizeActivity saved = Robolectric.buildActivity(AdjuestSizeActivity.class,
                new Intent().putExtra("or", 0)).setup().get();
        TextView preview = saved.findViewById(R.id.caption_view);
        float before = preview.getTextSize();
        ((SeekBar) saved.findViewById(R.id.seekBar)).setProgress(10);
        // The preview grows by the bar's progress, 10 here, while the bar moves.
        assertEquals(before + 10, preview.getTextSize(), 0.01);
        saved.findViewById(R.id.confirm).performClick();
        assertTrue(saved.isFinishing());
        assertEquals(10, AdjuestSizeActivity.prefs.getInt(AdjuestSizeActivity.portraitSizeKey, 0));
        assertEquals(saved.getString(R.string.save_success), ShadowToast.getTextOfLatestToast());
        // A FloatView created afterwards reads the saved size, so a caption built later shows the
        // same +10.
        assertEquals(before + 10, new FloatView(RuntimeEnvironment.getApplication()).getTextSize(), 0.01);
    }
}
