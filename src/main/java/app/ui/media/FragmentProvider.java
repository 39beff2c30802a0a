/*
 * Abstract factory whose subclasses each return a fragment from createFragment.
 */
package app.ui.media;

import androidx.fragment.app.Fragment;

public abstract class FragmentProvider {

    public abstract Fragment createFragment();
}
