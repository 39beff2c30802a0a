/*
 * Each call builds a new MainFragment, returns it, and keeps the latest instance in the public
 * field.
 */
package app.ui.media;

import androidx.fragment.app.Fragment;

import app.core.MainFragment;

public final class CachedFragmentProvider extends FragmentProvider {

    public MainFragment fragment;

    @Override
    public Fragment createFragment() {
        return fragment = new MainFragment();
    }
}
