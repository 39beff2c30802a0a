package app.ui.media;

import e.m.b.m;

import app.core.MyFragment;

public final class NewFragmentProvider extends FragmentProvider  {

    @Override
    public m createFragment() {
        // No reference is kept, so every call returns an independent instance.
        return new MyFragment();
    }
}
