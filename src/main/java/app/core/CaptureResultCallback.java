/*
 * Handles the screen-capture consent result for AudioCaptureController. When data comes back, it
 * stores the result code and data, marks capture as started and calls startCapture again, which
 * then starts the service. When no data comes back, it shows a permission dialog whose Permit
 * button relaunches the consent screen through ScreenCaptureClickListener.
 */
package app.core;

import android.content.Context;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.fragment.app.FragmentActivity;

import com.daltalor.android.R;

import kotlin.jvm.internal.Intrinsics;

public final class CaptureResultCallback implements ActivityResultCallback {
    public final AudioCaptureController controller;

    @Override
    public final void onActivityResult(Object result) {
        AudioCaptureController controller = this.controller;
        ActivityResult activityResult = (ActivityResult) result;
        AudioCaptureController companion = AudioCaptureController.companion;
        Intrinsics.checkNotNullParameter(controller, "this$0");
        if (activityResult.getData() != null) {
            // These fields must be set before startCapture runs, because its API 29+ branch checks
            // captureStarted and resultData to decide between relaunching consent and starting.
            controller.captureStarted = true;
            controller.requestCode = activityResult.getResultCode();
            controller.resultData = activityResult.getData();
            FragmentActivity activity = controller.fragment.requireActivity();
            Intrinsics.checkNotNullExpressionValue(activity, "fragment.requireActivity()");
            controller.startCapture(activity);
        } else {
            Context context = controller.fragment.requireContext();
            Intrinsics.checkNotNullExpressionValue(context, "fragment.requireContext()");
            ScreenCaptureClickListener lis = new ScreenCaptureClickListener(controller);
            String title = controller.fragment.getString(R.string.request_permisson2);
            Intrinsics.checkNotNullExpressionValue(title, "fragment.getString(R.string.request_permisson2)");
            controller.showPermissionDialog(context, lis, title);
        }

    }

    public CaptureResultCallback(AudioCaptureController controller) {
        this.controller = controller;
    }
}
