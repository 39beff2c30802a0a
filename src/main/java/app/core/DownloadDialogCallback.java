/*
 * Result callback for the subscription query started from the menu; once the shared flag shows the
 * progress dialog was cancelled, both outcomes do nothing. Otherwise it dismisses the dialog and
 * shows a network-error toast, reports an existing subscription, or starts the translate purchase
 * flow.
 */
package app.core;

import android.app.ProgressDialog;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.daltalor.android.R;

import app.billing.BillUtils;
import kotlin.jvm.internal.Ref;

public final class DownloadDialogCallback implements ResultCallback {
    public final Ref.BooleanRef cancelled;
    public final ProgressDialog dialog;
    public final MyFragment fragment;

    public DownloadDialogCallback(Ref.BooleanRef cancelled, ProgressDialog dialog, MyFragment fragment) {
        this.cancelled = cancelled;
        this.dialog = dialog;
        this.fragment = fragment;
    }

    @Override
    public void onError(Exception exception) {
        // After a cancel the dialog is already gone, so neither dismiss nor toast runs.
        if (!this.cancelled.element) {
            this.dialog.dismiss();
            Toast.makeText(this.fragment.requireContext(), this.fragment.getString(R.string.network_error), 0).show();
        }
    }

    @Override
    public void onSuccess() {
        if (!this.cancelled.element) {
            BillUtils billUtils = BillUtils.INSTANCE;
            // With the flag set, the user is told a subscription exists and no purchase starts.
            if (BillUtils.translateEnabled) {
                Toast.makeText(this.fragment.requireContext(), this.fragment.getString(R.string.has_subs), 0).show();
                this.dialog.dismiss();
                return;
            }
            this.dialog.dismiss();
            FragmentActivity requireActivity = this.fragment.requireActivity();
            billUtils.purchaseTranslate(requireActivity);
        }
    }
}
