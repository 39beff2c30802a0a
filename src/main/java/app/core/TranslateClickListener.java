/*
 * Click handler for the translate menu row: shows a cancelable progress dialog and starts the
 * subscription purchase query, sharing one cancel flag between the dialog's cancel listener and
 * the result callback so results arriving after a cancel are ignored.
 */
package app.core;

import android.app.ProgressDialog;
import android.view.View;

import com.daltalor.android.R;

import app.billing.BillUtils;
import kotlin.jvm.internal.Ref;

public final class TranslateClickListener implements View.OnClickListener {
    public final MyFragment fragment;

    public TranslateClickListener(MyFragment myFragment) {
        this.fragment = myFragment;
    }

    @Override
    public final void onClick(View view) {
        Ref.BooleanRef cancelled = new Ref.BooleanRef();
        ProgressDialog dialog = ProgressDialog.show(fragment.requireContext(), fragment.getString(R.string.querying),
                fragment.getString(R.string.please_wait), false, true, new CancelFlagListener(cancelled));
        BillUtils.INSTANCE.querySubsPurchases(new DownloadDialogCallback(cancelled, dialog, fragment));
    }
}
