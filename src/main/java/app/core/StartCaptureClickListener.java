/*
 * Start-button handler. On API 29+ with no saved audio source ("none"), it shows the fragment's
 * language dialog instead of starting. Otherwise it asks the fragment's AudioCaptureController to
 * start capture.
 */
package app.core;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.internal.Intrinsics;

public final class StartCaptureClickListener implements View.OnClickListener {
    public final MainFragment fragment;

    @Override
    public final void onClick(View view) {
        MainFragment fragment = this.fragment;
        int requestCode = MainFragment.REQUEST_CODE;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        AudioCaptureController companion = AudioCaptureController.companion;
        // Below API 29 an unset source is ignored and capture starts directly.
        if (Intrinsics.areEqual(AudioCaptureController.getAudioSource(), "none") && AudioCaptureController.isQOrLater()) {
            fragment.showLanguageDialog(true);
        } else {
            AudioCaptureController controller = fragment.settings;
            FragmentActivity activity = fragment.requireActivity();
            Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
            controller.startCapture(activity);
        }
    }

    public StartCaptureClickListener(MainFragment fragment) {
        this.fragment = fragment;
    }
}
