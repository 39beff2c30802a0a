/*
 * Negative button of the buy-translation dialog. It clears the translation target by writing
 * "none" to "tl" and calls startCapture again. That call skips the purchase offer and goes on to
 * the permission checks.
 */
package app.core;

import android.app.Activity;
import android.content.DialogInterface;

import kotlin.jvm.internal.Intrinsics;

public final class DeclineTranslateClickListener implements DialogInterface.OnClickListener {
    public final AudioCaptureController controller;
    public final Activity activity;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        AudioCaptureController controller = this.controller;
        Activity activity = this.activity;
        AudioCaptureController companion = AudioCaptureController.companion;
        Intrinsics.checkNotNullParameter(controller, "this$0");
        Intrinsics.checkNotNullParameter(activity, "$activity");
        Intrinsics.checkNotNullParameter("none", "target");
        // apply() updates the in-memory preferences at once, so the startCapture call below
        // already reads "none".
        AudioCaptureController.prefs.edit().putString("tl", "none").apply();
        controller.startCapture(activity);
    }

    public DeclineTranslateClickListener(AudioCaptureController controller, Activity activity) {
        this.controller = controller;
        this.activity = activity;
    }
}
