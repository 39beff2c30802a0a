/*
 * Opens a single-choice dialog of language names, pre-selecting the entry whose ISO code matches
 * the saved translation language. LanguageChoiceListener handles the pick and DialogCancelListener
 * handles a cancel. The created dialog is stored in fragment.languageDialog before it is shown.
 */
package app.core;

import android.app.Dialog;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import kotlin.jvm.internal.Intrinsics;

public final class LanguageSelectClickListener implements View.OnClickListener {
    public final MainFragment fragment;
    public final View view;

    @Override
    public final void onClick(View clicked) {
        MainFragment fragment = this.fragment;
        View view = this.view;
        int requestCode = MainFragment.REQUEST_CODE;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(view, "$view");
        String[] isoCodes = LanguageTable.isoCodes;
        Intrinsics.checkNotNullExpressionValue(isoCodes, "iso");
        AudioCaptureController companion = AudioCaptureController.companion;
        // indexOf returns -1 when the saved value is not in isoCodes, and setSingleChoiceItems
        // then checks no item. The preset index only fits if languageNames lines up with isoCodes
        // entry by entry.
        int index = kotlin.collections.ArraysKt.indexOf(isoCodes, AudioCaptureController.getTranslateLanguage());
        AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
        String[] languageNames = LanguageTable.languageNames;
        LanguageChoiceListener choiceListener = new LanguageChoiceListener(fragment);
        AlertDialog.Builder params = builder;
        params.setSingleChoiceItems(languageNames, index, choiceListener);
        params.setOnCancelListener(new DialogCancelListener(fragment));
        Dialog dialog = builder.create();
        fragment.languageDialog = dialog;
        dialog.show();
    }

    public LanguageSelectClickListener(MainFragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }
}
