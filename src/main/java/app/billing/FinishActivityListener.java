package app.billing;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * Disagree button of the agreement dialog: closes the app's screen.
 */
public final class FinishActivityListener implements DialogInterface.OnClickListener {
    public final Activity activity;

    public FinishActivityListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
