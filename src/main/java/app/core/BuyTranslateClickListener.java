/*
 * Positive button of the buy-translation dialog. It registers the controller on the default
 * EventBus so that changeUiEvent can receive the unlock event, then starts the translation
 * purchase for the activity.
 */
package app.core;

import android.app.Activity;
import android.content.DialogInterface;

import app.billing.BillUtils;

import kotlin.jvm.internal.Intrinsics;

import org.greenrobot.eventbus.EventBus;

public final class BuyTranslateClickListener implements DialogInterface.OnClickListener {
    public final AudioCaptureController controller;
    public final Activity activity;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        AudioCaptureController controller = this.controller;
        Activity activity = this.activity;
        AudioCaptureController companion = AudioCaptureController.companion;
        Intrinsics.checkNotNullParameter(controller, "this$0");
        Intrinsics.checkNotNullParameter(activity, "$activity");
        // EventBus throws if the same subscriber is registered twice. OverlayDismissListener
        // removes this registration when the dialog is dismissed.
        EventBus.getDefault().register(controller);
        BillUtils.INSTANCE.purchaseTranslate(activity);
    }

    public BuyTranslateClickListener(AudioCaptureController controller, Activity activity) {
        this.controller = controller;
        this.activity = activity;
    }
}
