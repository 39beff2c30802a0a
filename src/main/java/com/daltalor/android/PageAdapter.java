/*
 * Supplies ViewPager2 pages for MainActivity: the page count and each page's fragment come from
 * the activity's tab list, so page positions match the TabList order.
 */
package com.daltalor.android;

import androidx.viewpager2.adapter.FragmentStateAdapter;

import androidx.fragment.app.Fragment;

/**
 * Creates one main screen per tab
 */
public final class PageAdapter extends FragmentStateAdapter {
    public final MainActivity activity;

    public PageAdapter(MainActivity activity) {
        // Ties the pages to the activity's fragment manager and lifecycle, so page fragments are
        // saved and restored with the activity.
        super(activity.getSupportFragmentManager(), activity.getLifecycle());
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        return activity.getTabs().size();
    }

    @Override
    public Fragment createFragment(int position) {
        return activity.getTabs().get(position).createFragment();
    }
}
