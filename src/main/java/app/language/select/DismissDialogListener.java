/*
 * Shared stateless click listener that only dismisses the dialog and tolerates a null dialog; it
 * serves as the cancel button.
 */
package app.language.select;

import android.content.DialogInterface;

public final class DismissDialogListener implements DialogInterface.OnClickListener {
      public static final DismissDialogListener INSTANCE;

      @Override
      public final void onClick(DialogInterface dialog, int which) {
            if (dialog != null) {
                  dialog.dismiss();
            }
      }

      static {
          INSTANCE = new DismissDialogListener();
      }
}
