/*
 * Shows an information dialog whose title and two-paragraph message come from the fragment's
 * string resources.
 */
package app.core;

import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.daltalor.android.R;

import kotlin.jvm.internal.Intrinsics;

public final class ListenHintClickListener implements View.OnClickListener {
    public final MainFragment fragment;

    @Override
    public final void onClick(View view) {
        Fragment fragment = this.fragment;
        int requestCode = MainFragment.REQUEST_CODE;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.requireContext());
        AlertDialog.Builder params = builder;
        // getContext() is the context given to the builder, and requireContext throws when the
        // fragment is detached.
        params.setTitle(params.getContext().getText(R.string.why_i_can_see));
        // The two hint strings are joined with a blank line between them.
        String message = fragment.getString(R.string.not_listen_hint1) + "\n\n" + fragment.getString(R.string.not_listen_hint2);
        builder.setMessage(message);
        // No buttons are added, so the dialog closes only by being cancelled.
        builder.create().show();
    }

    public ListenHintClickListener(MainFragment fragment) {
        this.fragment = fragment;
    }
}
