/*
 * Delayed task that startCapture posts after opening the overlay settings screen. When it runs on
 * the main looper, it sets overlayWaited on the controller.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public final class EnableFlagRunnable implements Runnable {
    public final AudioCaptureController controller;

    @Override
    public final void run() {
        AudioCaptureController controller = this.controller;
        AudioCaptureController companion = AudioCaptureController.companion;
        Intrinsics.checkNotNullParameter(controller, "this$0");
        controller.overlayWaited = true;
    }

    public EnableFlagRunnable(AudioCaptureController controller) {
        this.controller = controller;
    }
}
