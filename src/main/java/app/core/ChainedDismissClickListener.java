/*
 * Dialog button listener that dismisses the dialog first, then forwards the same dialog and button
 * code to the wrapped listener.
 */
package app.core;

import android.content.DialogInterface;

public final class ChainedDismissClickListener implements DialogInterface.OnClickListener {
    public final DialogInterface.OnClickListener listener;

    @Override
    public void onClick(DialogInterface d, int code) {
        if (d != null) {
            d.dismiss();
        }

        // Runs even when d is null, so the wrapped listener must accept a null dialog.
        this.listener.onClick(d, code);
    }

    public ChainedDismissClickListener(DialogInterface.OnClickListener lis) {
        this.listener = lis;
    }
}
