/*
 * Tests BgService's floating caption directly, without an activity. setUp creates the service and
 * attaches floatView with addFloatView. Tests then feed recognizer JSON, touch events and
 * configuration changes, and check the view text, its window y and the saved positions. drag() and
 * touch() send a down, an optional move and an up sharing one down time, as a real gesture would.
 */
package com.daltalor.android;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.AudioManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.WindowManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.core.AudioCaptureController;
import app.core.ConfigurationHolder;

@RunWith(RobolectricTestRunner.class)
public class CaptionServiceTest {
    private BgService service;

    @Before
    public void setUp() {
        AudioCaptureController.prefs.edit().clear().commit();
        BgService.instance = null;
        service = Robolectric.buildService(BgService.class).create().get();
        service.addFloatView(service);
    }

    @Test
    public void quietDeviceShowsPromptUntilWordsArrive() {
        AudioManager audio = (AudioManager) service.getSystemService(Context.AUDIO_SERVICE);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 1, 0);
        // With the music stream at volume 1, an empty partial result shows the raise-volume prompt
        // in place of a caption; the first words then replace it.
        service.onPartialResult("{\"partial\":\"\"}");
        assertTrue(service.floatView.getText().toString().startsWith(service.getString(R.string.raise_vol)));

        service.onPartialResult("{\"partial\":\"hello world\"}");
        assertEquals("hello world", service.floatView.getText().toString());
    }

    @Test
    public void dragSavesCaptionYPerOrientationAndTapSavesNothing() {
        drag(0);
        // A down and up with no move must not write any position.
        assertFalse(AudioCaptureController.prefs.contains("caption_y"));

        int y = drag(50);
        assertEquals(y, AudioCaptureController.prefs.getInt("caption_y", -1));

        RuntimeEnvironment.setQualifiers("+land");
        // After switching to landscape, the position is saved under caption_y_h instead of
        // caption_y.
        service.ConfigChangeEvent(new ConfigurationHolder(service.getResources().getConfiguration()));
        y = drag(-30);
        assertEquals(y, AudioCaptureController.prefs.getInt("caption_y_h", -1));
    }

    @Test
    public void stoppedServiceTakesTheCaptionOffTheScreen() {
        // Attaching the view completes only once the queued work runs.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(service.floatView.isAttachedToWindow());
        service.onDestroy();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(service.floatView.isAttachedToWindow());
    }

    // Drags the caption by dy (a tap when 0) and returns its new y.
    private int drag(int dy) {
        int startY = ((WindowManager.LayoutParams) service.floatView.getLayoutParams()).y;
        long t = SystemClock.uptimeMillis();
        touch(t, MotionEvent.ACTION_DOWN, 200);
        if (dy != 0) touch(t, MotionEvent.ACTION_MOVE, 200 + dy);
        touch(t, MotionEvent.ACTION_UP, 200 + dy);
        int y = ((WindowManager.LayoutParams) service.floatView.getLayoutParams()).y;
        // The view must move by exactly the finger's offset: for example, starting from y 100, a
        // drag of 50 ends at 150.
        assertEquals(startY + dy, y);
        return y;
    }

    private void touch(long downTime, int action, float y) {
        service.floatView.dispatchTouchEvent(MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, 100, y, 0));
    }
}
