package app.ui.media;

import e.m.b.m;

import app.core.MainFragment;

public final class CachedFragmentProvider extends FragmentProvider {

    public MainFragment fragment;

    @Override
    public m createFragment() {
        // Only the most recent instance is kept; earlier ones are replaced, never reused.
        return fragment = new MainFragment();
    }
}
