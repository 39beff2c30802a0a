/*
 * Positive-button listener that dismisses the dialog, then passes the same dialog and button index
 * to the wrapped listener, so the wrapped action runs with the dialog already closed.
 */
package app.language.select;

import android.content.DialogInterface;

import kotlin.jvm.internal.Intrinsics;

public final class DialogChainListener implements DialogInterface.OnClickListener {
      public final DialogInterface.OnClickListener listener;

      // Dismisses the dialog, then forwards the click.
      @Override
      public final void onClick(DialogInterface dialog, int which) {
          DialogInterface.OnClickListener listener = this.listener;
          // Fails at click time if the listener was built with null.
          Intrinsics.checkNotNullParameter(listener, "$lis");
          if (dialog != null) {
              dialog.dismiss();
          }
          listener.onClick(dialog, which);
      }

      public DialogChainListener(DialogInterface.OnClickListener listener) {
            super();
            this.listener = listener;
      }
}
