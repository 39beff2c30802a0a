package app.ui.media;

import com.google.android.material.tabs.TabLayout;

public final class VideoTabConfigurator implements f.c.b.c.b0.e_2.b {
    public final VideoTabsFragment fragment;

    public VideoTabConfigurator(VideoTabsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfigureTab(TabLayout.Tab tab, int position) {
        // position indexes fragment.tabs directly, so the pager's item count must equal
        // tabs.length.
        tab.setText(fragment.tabs[position].n);
    }
}
