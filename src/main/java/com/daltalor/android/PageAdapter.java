package com.daltalor.android;

import androidx.viewpager2.adapter.FragmentStateAdapter;

import e.m.b.m;

/**
 * Creates one main screen per tab
 */
public final class PageAdapter extends FragmentStateAdapter {
    public final MainActivity activity;

    public PageAdapter(MainActivity activity) {
        super(activity.o(), activity.p_2);
        this.activity = activity;
    }

    @Override
    public int c() {
        // The page count follows the tab list.
        return activity.getTabs().size();
    }

    @Override
    public m n(int position) {
        // Page order equals TabList order; each call builds a fresh fragment.
        return activity.getTabs().get(position).createFragment();
    }
}
