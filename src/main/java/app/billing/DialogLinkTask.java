package app.billing;

import android.app.Dialog;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

/**
 * Posted after the agreement dialog is shown: makes the link in its message clickable.
 */
public final class DialogLinkTask implements Runnable {
    public final Dialog dialog;

    public DialogLinkTask(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        TextView message = (TextView) dialog.findViewById(android.R.id.message);
        if (message != null) {
            message.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }
}
