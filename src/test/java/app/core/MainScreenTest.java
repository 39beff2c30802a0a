/*
 * Base for the main-page tests. Before each test it clears AudioCaptureController.prefs, resets
 * the static flags the start path reads and builds MainActivity. Its helpers click views, read and
 * press the latest dialog, and pull the next service start. Helpers that trigger UI work call
 * idle() themselves, so subclasses can assert right after.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.daltalor.android.BgService;
import com.daltalor.android.MainActivity;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

import java.time.Duration;

import app.billing.BillUtils;
import app.billing.WebLinkHelper;
import app.ui.newuser.NewUserGate;

/** MainActivity started past the privacy dialog, on its first page (MainFragment). */
public abstract class MainScreenTest {
    ActivityController<MainActivity> controller;
    MainActivity activity;

    @Before
    public void startMainScreen() {
        // JUnit runs this before any @Before in a subclass, so subclasses always see a fresh
        // activity with empty preferences.
        AudioCaptureController.prefs.edit().clear().commit();
        WebLinkHelper.hasRead = true;
        NewUserGate.cachedNewUser = false;
        BillUtils.translateEnabled = false;
        BgService.instance = null;
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        idle();
    }

    static void idle() {
        // Advances the main looper clock by one second and runs whatever falls due, so posts
        // delayed by up to a second are done.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    static void put(String key, String value) {
        AudioCaptureController.prefs.edit().putString(key, value).commit();
    }

    void click(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /**
     * This is the most recently shown dialog, even one already dismissed, which lets tests assert
     * it closed.
     */
    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /**
     * The latest dialog must be an androidx AlertDialog, or the cast fails before the button is
     * pressed.
     */
    static void press(int button) {
        ((AlertDialog) dialog()).getButton(button).performClick();
        idle();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    String dialogText(int id) {
        return ((TextView) dialog().findViewById(id)).getText().toString();
    }

    String str(int id) {
        return activity.getString(id);
    }

    void allowCapture() {
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        ShadowSettings.setCanDrawOverlays(true);
    }

    Intent startedService() {
        // Each call removes the start it returns, so null means no service was started since the
        // previous call.
        return shadowOf(activity.getApplication()).getNextStartedService();
    }

    Intent assertServiceStarted() {
        Intent intent = startedService();
        assertEquals(BgService.class.getName(), intent.getComponent().getClassName());
        return intent;
    }
}
