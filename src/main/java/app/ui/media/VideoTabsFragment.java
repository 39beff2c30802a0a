/*
 * Shows a tab strip above a ViewPager2 whose pages are WebViewFragments, one per entry in the tabs
 * array. onViewCreated installs a VideoPagerAdapter and then attaches a TabLayoutMediator with a
 * VideoTabConfigurator. Because of this, both the tab titles and the page URLs come from the same
 * tabs entry by position. Swiping is turned off, so pages change through the tabs.
 */
package app.ui.media;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayoutMediator;

import kotlin.Pair;

import java.util.LinkedHashMap;
import java.util.Map;

public final class VideoTabsFragment extends Fragment {
    public static final int defaultIndex = 0;

    /**
     * Array order fixes pager positions: first becomes the tab text and second the page's "url" argument.
     */
    public final Pair<String,String>[] tabs = new Pair[]{
            new Pair<>("Youtube","https://www.youtube.com"),
            new Pair<>("Twitch","https://www.twitch.com"),
            new Pair<>("TikTok","https://www.tiktok.com"),
    };

    public VideoTabsFragment() {

    }

    /**
     * Cleared in onDestroyView, so no entry outlives the fragment's view.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<Integer, View>();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewCache.clear();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
       // Inflates with a null parent and ignores the passed inflater and container; the fragment
       // manager adds the returned view to its container.
       return getLayoutInflater().inflate(com.daltalor.android.R.layout.layout_video_fragment, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
    ViewPager2 viewPager2 = view.findViewById(com.daltalor.android.R.id.view_pager2);
    // The adapter uses this fragment's child fragment manager and lifecycle, so page fragments are
    // owned by this fragment and saved with it.
    VideoPagerAdapter adapter = new VideoPagerAdapter(this);
    viewPager2.setAdapter(adapter);
    TabLayoutMediator mediator = new TabLayoutMediator(view.findViewById(com.daltalor.android.R.id.tl)
                            ,view.findViewById(com.daltalor.android.R.id.view_pager2)
                            ,new VideoTabConfigurator(this));
        // attach the mediator: link the tab layout with the pager and its adapter, which is why
        // setAdapter must come first.
        mediator.attach();
        // Disables swipe gestures on the pager; selecting a tab still changes the page through the
        // mediator.
        viewPager2.setUserInputEnabled(false);
    }

/**
 * Builds one WebViewFragment per tab and passes the tab's URL as its "url" argument, which
 * WebViewFragment reads in onViewCreated.
 */
public static final class VideoPagerAdapter extends FragmentStateAdapter {
    public final VideoTabsFragment fragment;

    VideoPagerAdapter(VideoTabsFragment fragment) {
        super(fragment.getChildFragmentManager(), fragment.getLifecycle());

        this.fragment = fragment;
    }


    @Override
    public Fragment createFragment(int position) {

        WebViewFragment webFragment = new WebViewFragment();
        Bundle bundle = new Bundle();
         bundle.putString("url",fragment.tabs[position].getSecond());
        webFragment.setArguments((bundle));
        return  webFragment;
    }

    @Override
    public int getItemCount() {
        return fragment.tabs.length;
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, which stay stable because the tabs array never changes length.
        return position;
    }
    }
}
