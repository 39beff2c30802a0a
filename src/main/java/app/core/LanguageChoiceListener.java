/*
 * Handles a pick in the translation language list. A choice that needs the translate purchase is
 * parked in MainFragment.pendingLanguage and the purchase flow starts with the dialog left open;
 * any other choice is saved at once and the dialog is dismissed.
 */
package app.core;

import android.content.DialogInterface;

import com.daltalor.android.BgService;

import app.billing.BillUtils;

public final class LanguageChoiceListener implements DialogInterface.OnClickListener {
  public final MainFragment owner;

  public LanguageChoiceListener(MainFragment setOwner) {
    owner = setOwner;
  }

  @Override
  public final void onClick(DialogInterface dialog, int p) {
    MainFragment mainFragment = this.owner;
    int requestCode = MainFragment.REQUEST_CODE;
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(mainFragment, "this$0");
    BillUtils billUtils = BillUtils.INSTANCE;
    // Position 0 is the no-translation entry, so it is saved even while translation is locked; a
    // null BgService.instance also skips the purchase and saves directly.
    if (!BillUtils.translateEnabled && p != 0 && BgService.instance != null) {
      this.owner.pendingLanguage = p;
      androidx.fragment.app.FragmentActivity activity = owner.requireActivity();
      kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
      billUtils.purchaseTranslate(activity);
      return;
    }

    this.owner.saveLanguage(p);
    if (dialog != null) {
      dialog.dismiss();
    }

  }
}
