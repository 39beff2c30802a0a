/*
 * Click listener that calls openPlayStore on its MyFragment. It throws if it was built with a null
 * fragment.
 */
package app.core;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class FragmentActionClickListener implements View.OnClickListener {
    public final MyFragment fragment;

    @Override
    public final void onClick(View view) {
        MyFragment fragment = this.fragment;
        int requestCode = MyFragment.defaultFlags;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.openPlayStore();
    }

    public FragmentActionClickListener(MyFragment fragment) {
        this.fragment = fragment;
    }
}
