/*
 * Robolectric tests for how MainActivity starts: the first page and privacy dialog, bottom bar and
 * back navigation, what agreeing or disagreeing does, the two buttons of NewUserActivity, and the
 * common parameters the app's shared HTTP client puts on every request. Agreement and new-user
 * state live in static fields and in stored preferences, so reset clears both before each test.
 * The helpers always idle the main looper after acting, so work posted by a start or a click has
 * finished before anything is asserted, and nextStarted reads the queue of activities the app
 * asked to launch.
 */
package com.daltalor.android;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager2.widget.ViewPager2;

import com.daltalor.android.newsuser.NewUserActivity;
import com.google.android.gms.tasks.Tasks;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.net.InetSocketAddress;

import app.billing.WebLinkHelper;
import app.core.AudioCaptureController;
import app.core.CachedLanguage;
import app.core.TaskResultListener;
import app.ui.newuser.NewUserGate;
import okhttp3.Request;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Before
    public void reset() {
        // Clears the stored has_read flag and every other saved preference, so no test sees a
        // choice made in another.
        AudioCaptureController.prefs.edit().clear().commit();
        // The static copies are cleared too, because tests below set them directly and a fresh
        // start is expected to show the privacy dialog.
        WebLinkHelper.hasRead = false;
        NewUserGate.cachedNewUser = null;
        NewUserGate.shown = false;
    }

    /**
     * Pops the next intent the app asked to start, or null when the queue is empty; each call
     * consumes one.
     */
    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Works only while the latest dialog is an androidx AlertDialog, and a press on a dismissed
     * dialog's button still clicks it.
     */
    private static void press(int which) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void startsOnFirstPageWithPrivacyDialog() {
        MainActivity activity = start();
        assertEquals(0, ((ViewPager2) activity.findViewById(R.id.content)).getCurrentItem());
        assertNotNull(activity.findViewById(R.id.bottomNavigationView));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
    }

    @Test
    public void bottomBarSwitchesPagesAndBackGoesFromThirdToSecond() {
        // Set before start, so the test runs as for a user who has already agreed.
        WebLinkHelper.hasRead = true;
        MainActivity activity = start();
        ViewPager2 pager = activity.findViewById(R.id.content);
        BottomNavigationView bar = activity.findViewById(R.id.bottomNavigationView);
        bar.setSelectedItemId(R.id.item_bottom_2);
        assertEquals(1, pager.getCurrentItem());
        bar.setSelectedItemId(R.id.item_bottom_3);
        assertEquals(2, pager.getCurrentItem());
        // Back from the third page steps the pager from 2 to 1 and moves the bar's selection from
        // item_bottom_3 to item_bottom_2, rather than leaving the activity.
        activity.onBackPressed();
        assertEquals(1, pager.getCurrentItem());
        assertEquals(R.id.item_bottom_2, bar.getSelectedItemId());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void agreeRecordsItAndOpensNewUserScreenOnce() {
        start();
        press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(WebLinkHelper.hasRead);
        assertTrue(AudioCaptureController.prefs.getBoolean("has_read", false));
        assertEquals(NewUserActivity.class.getName(), nextStarted().getComponent().getClassName());

        // Only the static flag is cleared: the stored preference and the new-user state left by
        // the first agree stay, so the second agree must start nothing.
        WebLinkHelper.hasRead = false;
        start();
        press(DialogInterface.BUTTON_POSITIVE);
        assertNull(nextStarted());
    }

    @Test
    public void disagreeFinishes() {
        MainActivity activity = start();
        press(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void newUserScreenClosesOrOpensGuide() {
        // Two separate instances, so the close path and the guide path each begin from a fresh
        // screen.
        NewUserActivity closed = Robolectric.buildActivity(NewUserActivity.class).setup().get();
        closed.findViewById(R.id.close).performClick();
        assertTrue(closed.isFinishing());
        assertNull(nextStarted());

        NewUserActivity guided = Robolectric.buildActivity(NewUserActivity.class).setup().get();
        guided.findViewById(R.id.guide).performClick();
        // The guide button hands the video link to whatever handles ACTION_VIEW and then finishes
        // the screen.
        Intent video = nextStarted();
        assertEquals(Intent.ACTION_VIEW, video.getAction());
        assertEquals("https://youtu.be/example-video", video.getDataString());
        assertTrue(guided.isFinishing());
    }

    @Test
    public void requestsCarryCommonParams() throws Exception {
        // A one-slot array lets the handler lambda, which runs on the server's own thread, hand
        // the request headers back to the test.
        final Headers[] seen = new Headers[1];
        // Port 0 picks a free port, read back below through getAddress; a backlog of 0 takes the
        // system default.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            seen[0] = exchange.getRequestHeaders();
            // A length of -1 sends no body, so execute returns as soon as the status and headers
            // arrive.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        CachedLanguage.language = "token-1";
        TaskResultListener.INSTANCE.onComplete(Tasks.forException(new IOException("offline"))); // keeps it
        try {
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/x";
            // The call goes through the app's own client, so the headers the server records are
            // the ones that client adds; close releases the response before the server stops.
            CaptionApp.getInstance().okHttpClient.newCall(new Request.Builder().url(url).build()).execute().close();
        } finally {
            // stop(0) waits for no open exchanges; the single request has already completed by
            // then.
            server.stop(0);
        }
        assertEquals("android", seen[0].getFirst("device_platform"));
        assertEquals("10", seen[0].getFirst("version_code"));
        assertEquals("35", seen[0].getFirst("os_api"));
        // dpi and resolution depend on the simulated display, so only their form is checked: a
        // positive number, and digits, a literal star, digits, e.g. 320*470.
        assertTrue(Integer.parseInt(seen[0].getFirst("dpi")) > 0);
        assertTrue(seen[0].getFirst("resolution").matches("\\d+\\*\\d+"));
        assertEquals("token-1", seen[0].getFirst("did"));
    }
}
