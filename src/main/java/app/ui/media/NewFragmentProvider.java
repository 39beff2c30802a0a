/*
 * Returns a new MyFragment on every call and keeps no reference to it.
 */
package app.ui.media;

import androidx.fragment.app.Fragment;

import app.core.MyFragment;

public final class NewFragmentProvider extends FragmentProvider  {

    @Override
    public Fragment createFragment() {
        return new MyFragment();
    }
}
