/*
 * Reacts to a successful audio source pick made in MainFragment.showLanguageDialog: it closes the
 * dialog, optionally starts capture, and then refreshes the source label. Errors are ignored.
 */
package app.core;

import android.app.Dialog;

public final class LanguageDialogCallback implements ResultCallback {
  public final kotlin.jvm.internal.Ref.ObjectRef<Dialog> dialogRef;
  public final boolean startCaptcaturing;
  public final MainFragment owner;

  @Override
  public void onError(Exception ex) {}

  @Override
  public void onSuccess() {
    // element is read when the callback fires, not when it was built, so it sees the dialog
    // assigned after builder.create(); it can still be null.
    Dialog dialog = this.dialogRef.element;
    if (dialog != null) {
      dialog.dismiss();
    }

    if (this.startCaptcaturing) {
      AudioCaptureController captureController = owner.settings;
      androidx.fragment.app.FragmentActivity activity = this.owner.requireActivity();
      kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
      captureController.startCapture(activity);
    }

    this.owner.updateRecognizeSource();
  }

  public LanguageDialogCallback(kotlin.jvm.internal.Ref.ObjectRef<Dialog> dialogRef, boolean startCaptcaturing, MainFragment owner) {
    this.dialogRef = dialogRef;
    this.startCaptcaturing = startCaptcaturing;
    this.owner = owner;
  }
}
