/*
 * Starts BillUtils.restorePurchases from the remove-ads row. requireActivity() throws
 * IllegalStateException when the fragment has no host, so the click must arrive while MainFragment
 * is attached, and the billing call always gets a non-null activity.
 */
package app.core;

import android.view.View;

import app.billing.BillUtils;

/**
 * Bound to the remove_ad row in MainFragment.onViewCreated. A tap calls restorePurchases with the host
 * activity.
 */
public final class PurchaseClickListener implements View.OnClickListener {
    public final MainFragment owner;

    public PurchaseClickListener(MainFragment setOwner) {
        super();
        owner = setOwner;
    }

    @Override
    public final void onClick(View v) {
        androidx.fragment.app.Fragment mainFragment = this.owner;
        int requestCode = MainFragment.REQUEST_CODE;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(mainFragment, "this$0");
        androidx.fragment.app.FragmentActivity activity = owner.requireActivity();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
        BillUtils.INSTANCE.restorePurchases(activity);
    }
}
