/*
 * Labels each tab that a TabLayoutMediator creates with the title at the same index in the
 * fragment's tabs array.
 */
package app.ui.media;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

public final class VideoTabConfigurator implements TabLayoutMediator.TabConfigurationStrategy {
    public final VideoTabsFragment fragment;

    public VideoTabConfigurator(VideoTabsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfigureTab(TabLayout.Tab tab, int position) {
        // The position stays within tabs because the pager adapter's item count is tabs.length.
        tab.setText(fragment.tabs[position].getFirst());
    }
}
