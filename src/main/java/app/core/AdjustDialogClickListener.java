/*
 * Handles a click by showing a list dialog with two choices taken from the fragment's string
 * resources. The chosen item is passed to an AdjustSizeClickListener built for the same fragment.
 */
package app.core;

import android.app.Dialog;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.daltalor.android.R;

import kotlin.jvm.internal.Intrinsics;

public final class AdjustDialogClickListener implements View.OnClickListener {
    public final MyFragment fragment;

    @Override
    public final void onClick(View view) {
        MyFragment fragment = this.fragment;
        int requestCode = MyFragment.defaultFlags;
        // Throws at once if the listener was built with a null fragment.
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.requireContext());
        // The listener receives the picked position as its which argument, in this array's order:
        // 0 for the first string, 1 for the second.
        String[] items = new String[]{fragment.getString(R.string.adjust_po_hint), fragment.getString(R.string.adjust_land_hint)};
        AdjustSizeClickListener adjustClickListener = new AdjustSizeClickListener(fragment);
        AlertDialog.Builder params = builder;
        params.setItems(items, adjustClickListener);
        Dialog dialog = builder.create();
        Intrinsics.checkNotNullExpressionValue(dialog, "private fun showAdjustTe…      dialog.show()\n    }");
        dialog.show();
    }

    public AdjustDialogClickListener(MyFragment fragment) {
        this.fragment = fragment;
    }
}
