/*
 * Dismiss listener of the buy-translation dialog. However the dialog closes, it clears the
 * controller's translateDialog and unregisters the controller from the default EventBus.
 */
package app.core;

import android.content.DialogInterface;

import kotlin.jvm.internal.Intrinsics;

import org.greenrobot.eventbus.EventBus;

public final class OverlayDismissListener implements DialogInterface.OnDismissListener {
    public final AudioCaptureController controller;

    @Override
    public final void onDismiss(DialogInterface d) {
        AudioCaptureController controller = this.controller;
        AudioCaptureController companion = AudioCaptureController.companion;
        Intrinsics.checkNotNullParameter(controller, "this$0");
        controller.translateDialog = null;
        // EventBus logs rather than throws when the object was never registered, so a dismiss
        // without a purchase is handled too.
        EventBus.getDefault().unregister(controller);
    }

    public OverlayDismissListener(AudioCaptureController controller) {
        this.controller = controller;
    }
}
