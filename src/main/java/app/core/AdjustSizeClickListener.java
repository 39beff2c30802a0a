/*
 * Dialog click handler that opens the size-adjustment screen with the chosen dialog position as
 * the "or" extra, then dismisses the dialog if one is given.
 */
package app.core;

import android.content.DialogInterface;
import android.content.Intent;

import com.daltalor.android.my.AdjuestSizeActivity;

public final class AdjustSizeClickListener implements DialogInterface.OnClickListener {
    public final MyFragment fragment;

    public AdjustSizeClickListener(MyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(this.fragment.requireContext(), AdjuestSizeActivity.class);
        // which is the tapped item's position, or a negative button constant if a dialog button
        // was pressed.
        intent.putExtra("or", which);
        this.fragment.requireContext().startActivity(intent);
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
