/*
 * Dialog button listener that only dismisses the dialog, skipping a null dialog.
 */
package app.core;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface d, int code) {
        if (d != null) {
            d.dismiss();
        }
    }
}
