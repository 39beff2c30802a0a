/*
 * Permit button of the dialog shown after consent returned no data. It gets a fresh consent intent
 * from MediaProjectionManager and launches it through the controller's captureLauncher, so the
 * result reaches CaptureResultCallback again.
 */
package app.core;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.projection.MediaProjectionManager;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class ScreenCaptureClickListener implements DialogInterface.OnClickListener {
    public final AudioCaptureController controller;

    @Override
    public void onClick(DialogInterface d, int code) {
        AudioCaptureController controller = this.controller;
        Activity activity = controller.fragment.requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity, "fragment.requireActivity()");
        Objects.requireNonNull(controller);
        // getSystemService(Class) needs API 23. The consent path is entered from the API 29+
        // branch of startCapture.
        Intent intent = activity.getSystemService(MediaProjectionManager.class).createScreenCaptureIntent();
        controller.captureLauncher.launch(intent, null);
    }

    public ScreenCaptureClickListener(AudioCaptureController c) {
        this.controller = c;
    }
}
