package app.billing;

import android.app.Activity;
import android.content.DialogInterface;

import app.ui.newuser.NewUserGate;

/**
 * Agree button of the agreement dialog: records it, runs the listener, then opens the new-user
 * screen once.
 */
public final class ReadAgreementListener implements DialogInterface.OnClickListener {
    public final DialogInterface.OnClickListener listener;
    public final Activity activity;

    public ReadAgreementListener(DialogInterface.OnClickListener listener, Activity activity) {
        this.listener = listener;
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        WebLinkHelper.recordRead();
        listener.onClick(dialog, which);
        NewUserGate.showNewUserOnce(activity);
    }
}
