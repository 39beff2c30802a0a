/*
 * Click listener that asks BillUtils to restore earlier purchases for the fragment's activity.
 * requireActivity throws if the fragment is detached when the click arrives.
 */
package app.core;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.billing.BillUtils;

import kotlin.jvm.internal.Intrinsics;

public final class PermissionClickListener implements View.OnClickListener {
    public final MyFragment fragment;

    @Override
    public final void onClick(View view) {
        Fragment fragment = this.fragment;
        int requestCode = MyFragment.defaultFlags;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        BillUtils billUtils = BillUtils.INSTANCE;
        FragmentActivity activity = fragment.requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
        billUtils.restorePurchases(activity);
    }

    public PermissionClickListener(MyFragment fragment) {
        this.fragment = fragment;
    }
}
