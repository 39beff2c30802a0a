package app.core;

import android.view.View;

import app.billing.BillUtils;

/**
 * Bound to the remove_ad row in MainFragment.h0. A tap calls restorePurchases with the host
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
        e.m.b.m mainFragment = this.owner;
        int requestCode = MainFragment.REQUEST_CODE;
        h.q.c.h_2.e(mainFragment, "this$0");
        e.m.b.r activity = owner.p0();
        h.q.c.h_2.d(activity, "requireActivity()");
        BillUtils.INSTANCE.restorePurchases(activity);
    }
}
