/*
 * Receives the RECORD_AUDIO request result. Only when it is granted does it call startCapture
 * again so that the remaining checks run. Otherwise nothing happens.
 */
package app.core;

import androidx.activity.result.ActivityResultCallback;
import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.internal.Intrinsics;

public final class PermissionResultCallback implements ActivityResultCallback {
    public final AudioCaptureController controller;

    @Override
    public final void onActivityResult(Object result) {
        AudioCaptureController controller = this.controller;
        Boolean granted = (Boolean) result;
        AudioCaptureController companion = AudioCaptureController.companion;
        Intrinsics.checkNotNullParameter(controller, "this$0");
        // Only Boolean.TRUE counts as granted.
        if (granted.equals(Boolean.TRUE)) {
            FragmentActivity activity = controller.fragment.requireActivity();
            Intrinsics.checkNotNullExpressionValue(activity, "fragment.requireActivity()");
            controller.startCapture(activity);
        }
    }

    public PermissionResultCallback(AudioCaptureController controller) {
        this.controller = controller;
    }
}
