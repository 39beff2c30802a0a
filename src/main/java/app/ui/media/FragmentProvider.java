package app.ui.media;

import e.m.b.m;

public abstract class FragmentProvider {

    /**
     * Each call should return a new fragment; subclasses may also keep the latest one.
     */
    public abstract m createFragment();
}
