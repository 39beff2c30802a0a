/*
 * Creates a new VideoTabsFragment on each call and stores the latest one in the public field.
 */
package app.ui.media;

import androidx.fragment.app.Fragment;

public final class VideoFragmentProvider extends FragmentProvider {

    public VideoTabsFragment fragment;

    @Override
    public Fragment createFragment() {
         return this.fragment =     new VideoTabsFragment();
    }

}
