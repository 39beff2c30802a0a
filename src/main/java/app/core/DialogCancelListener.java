/*
 * Handles cancellation of MainFragment's language dialog by dropping the dialog reference and the
 * parked choice.
 */
package app.core;

import android.content.DialogInterface;

public final class DialogCancelListener implements DialogInterface.OnCancelListener {

    public final MainFragment owner;

    public DialogCancelListener(MainFragment mainFragment) {
        this.owner = mainFragment;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        MainFragment mainFragment = this.owner;
        int i = MainFragment.REQUEST_CODE;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(mainFragment, "this$0");
        // With languageDialog null, a later TranslateUnlockedEvent finds no dialog and saves
        // nothing, and resetting pendingLanguage to 0 means no position is left waiting.
        mainFragment.languageDialog = null;
        mainFragment.pendingLanguage = 0;
    }
}
