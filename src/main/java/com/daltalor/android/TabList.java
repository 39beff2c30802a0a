package com.daltalor.android;

import app.ui.media.CachedFragmentProvider;
import app.ui.media.FragmentProvider;
import app.ui.media.NewFragmentProvider;
import app.ui.media.VideoFragmentProvider;

import h.m.e_2;
import h.q.b.a;
import h.q.c.i_2;

public final class TabList extends i_2 implements a {
    public static final TabList INSTANCE = new TabList();

    /**
     * The order fixes page indices: 0 is the cached main tab, 1 the video tab, 2 the new tab.
     */
    @Override
    public Object b() {
        return e_2.a(new FragmentProvider[]{
                new CachedFragmentProvider(),
                new VideoFragmentProvider(),
                new NewFragmentProvider()
        });
    }

    public TabList() {
        super(0);
    }
}
