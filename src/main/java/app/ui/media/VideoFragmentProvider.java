package app.ui.media;

import e.m.b.m;

public final class VideoFragmentProvider extends FragmentProvider {

    public VideoTabsFragment fragment;

    @Override
    public m createFragment() {
         // Remembers the latest instance, but every call still creates a new one.
         return this.fragment =     new VideoTabsFragment();
    }

}
