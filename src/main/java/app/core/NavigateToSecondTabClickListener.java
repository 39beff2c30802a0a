/*
 * Click listener that moves to the second page. It marks the second bottom-navigation item as
 * selected and calls selectTab(1) on the activity.
 */
package app.core;

import android.view.View;

import com.daltalor.android.MainActivity;
import com.daltalor.android.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import kotlin.jvm.internal.Intrinsics;

public final class NavigateToSecondTabClickListener implements View.OnClickListener {
    public final MainActivity activity;

    @Override
    public final void onClick(View view) {
        MainActivity activity = this.activity;
        int initialTab = MainActivity.INITIAL_TAB;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        ((BottomNavigationView) activity.findViewCached(R.id.bottomNavigationView)).setSelectedItemId(R.id.item_bottom_2);
        activity.selectTab(1);
    }

    public NavigateToSecondTabClickListener(MainActivity activity) {
        this.activity = activity;
    }
}
