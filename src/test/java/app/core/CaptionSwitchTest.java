/*
 * Exercises the caption switch through each gate it passes before BgService starts: record-audio
 * permission, overlay permission, screen-capture consent for source "1", and choosing a source
 * when none is saved. Each test seeds "audio_source" with put() or grants access with
 * allowCapture(), then clicks and answers the dialog or activity result. It then checks the next
 * started service; because startedService() consumes what it returns, a null before the last step
 * shows nothing started early. It also covers the source dialog, the snackbar after captions start
 * and the help dialog.
 */
package app.core;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.daltalor.android.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSettings;

@RunWith(RobolectricTestRunner.class)
public class CaptionSwitchTest extends MainScreenTest {
    @Test
    public void switchAsksForRecordAudioAndOverlayThenStartsService() {
        put("audio_source", "0");
        click(R.id.ic_switch_fl);
        assertEquals(str(R.string.request_permisson), dialogText(R.id.alertTitle));
        assertNull(startedService());

        press(DialogInterface.BUTTON_POSITIVE);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(new String[] {Manifest.permission.RECORD_AUDIO}, request.requestedPermissions);
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // Result 0 is PackageManager.PERMISSION_GRANTED; the overlay check comes after it, so the
        // settings screen is what opens next.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[] {0});
        idle();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(activity).getNextStartedActivity().getAction());
        assertNull(startedService());

        ShadowSettings.setCanDrawOverlays(true);
        // The overlay grant is only rechecked when the page resumes, so the service starts on
        // resume, not on the settings change.
        controller.pause().resume();
        idle();
        assertServiceStarted();
    }

    @Test
    public void internalAudioAsksForScreenCaptureAgainUntilGiven() {
        put("audio_source", "1");
        allowCapture();
        click(R.id.ic_switch_fl);
        Intent consent = shadowOf(activity).getNextStartedActivityForResult().intent;
        // A cancelled consent starts nothing; instead a second explanation dialog asks again.
        shadowOf(activity).receiveResult(consent, Activity.RESULT_CANCELED, null);
        idle();
        assertEquals(str(R.string.request_permisson2), dialogText(R.id.alertTitle));
        assertNull(startedService());

        press(DialogInterface.BUTTON_POSITIVE);
        consent = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(consent, Activity.RESULT_OK, new Intent("granted"));
        idle();
        // The service intent carries the consent result under "req"; the default of -2 makes the
        // check fail if the extra is missing.
        assertEquals(Activity.RESULT_OK, assertServiceStarted().getIntExtra("req", -2));

        // The service has ended without a toggle: the next start asks for consent again.
        click(R.id.ic_switch_fl);
        assertNotNull(shadowOf(activity).getNextStartedActivityForResult());
        assertNull(startedService());
    }

    @Test
    public void startedCaptionsOfferTheVideoPage() {
        EventBus.getDefault().post(new FlagHolder(true)); // as BgService posts once recognition runs
        idle();
        assertEquals(str(R.string.open_success), text(activity.getWindow().getDecorView(), R.id.snackbar_text));
        click(R.id.snackbar_action);
        // The snackbar action moves the pager to item 1, the page after the first.
        assertEquals(1, ((ViewPager2) activity.findViewById(R.id.content)).getCurrentItem());
    }

    @Test
    public void switchWithoutSourceAsksForSourceFirst() {
        allowCapture();
        // The preferences were cleared before the activity was built, so no source is saved and
        // the click opens the source list instead of starting.
        click(R.id.ic_switch_fl);
        assertNull(startedService());
        ((RecyclerView) dialog().findViewById(R.id.rv)).getChildAt(0).performClick();
        idle();
        assertEquals("0", AudioCaptureController.getAudioSource());
        assertServiceStarted();
    }

    @Test
    public void sourceDialogMarksAndSavesTheChoice() {
        allowCapture();
        put("audio_source", "0");
        click(R.id.select_source);
        RecyclerView rows = dialog().findViewById(R.id.rv);
        assertEquals(str(R.string.microphone), text(rows.getChildAt(0), R.id.language));
        assertEquals(str(R.string.interal_auido_api), text(rows.getChildAt(1), R.id.language));
        // Only the row for the saved source "0" has a select icon drawable.
        assertNotNull(((ImageView) rows.getChildAt(0).findViewById(R.id.select_icon)).getDrawable());
        assertNull(((ImageView) rows.getChildAt(1).findViewById(R.id.select_icon)).getDrawable());

        rows.getChildAt(1).performClick();
        idle();
        assertEquals("1", AudioCaptureController.getAudioSource());
        assertEquals(str(R.string.interal_auido_api), text(activity.findViewById(R.id.select_source), R.id.language));
        assertFalse(dialog().isShowing());
        // Choosing a source here only saves it and relabels the row; it does not start captions.
        assertNull(startedService());
    }

    @Test
    public void whyCantISeeShowsBothHints() {
        click(R.id.why_i_can_see);
        assertEquals(str(R.string.why_i_can_see), dialogText(R.id.alertTitle));
        String message = dialogText(android.R.id.message);
        // Both hints are joined in one message, so only containment is checked.
        assertTrue(message.contains(str(R.string.not_listen_hint1)));
        assertTrue(message.contains(str(R.string.not_listen_hint2)));
    }
}
