package app.ui.media;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import e.m.b.m;

import java.util.LinkedHashMap;
import java.util.Map;

public final class VideoTabsFragment extends m {
    public static final int defaultIndex = 0;

    /**
     * Array order fixes pager positions: n becomes the tab text and o the page's "url" argument.
     */
    public final h.f_2<String,String>[] tabs = new h.f_2[]{
            new h.f_2<>("Youtube","https://www.youtube.com"),
            new h.f_2<>("Twitch","https://www.twitch.com"),
            new h.f_2<>("TikTok","https://www.tiktok.com"),
    };

    public VideoTabsFragment() {

    }

    public Map<Integer, View> viewCache = new LinkedHashMap<Integer, View>();

    @Override
    public void S() {
        super.S();
        viewCache.clear();
    }

    @Override
    public View Q(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
       // Inflated without a parent, so root layout params from the XML are not applied.
       return q().inflate(com.daltalor.android.R.layout.layout_video_fragment, null);
    }

    @Override
    public void h0(View view, Bundle savedInstanceState) {
    ViewPager2 viewPager2 = view.findViewById(com.daltalor.android.R.id.view_pager2);
    VideoPagerAdapter adapter = new VideoPagerAdapter(this);
    viewPager2.setAdapter(adapter);
    f.c.b.c.b0.e_2 mediator = new f.c.b.c.b0.e_2(view.findViewById(com.daltalor.android.R.id.tl)
                            ,view.findViewById(com.daltalor.android.R.id.view_pager2)
                            ,new VideoTabConfigurator(this));
        // attach the mediator: link the tab layout with the pager and its adapter
        if (mediator.e) {
            throw new IllegalStateException("TabLayoutMediator is already attached");
        }
        // The adapter is cached as it is checked, which is why setAdapter must come first.
        if ((mediator.d = mediator.b.getAdapter()) == null) {
            throw new IllegalStateException("TabLayoutMediator attached before ViewPager2 has an adapter");
        }
        // Set before the callbacks are registered, so a second attach on this mediator throws
        // above.
        mediator.e = true;
        f.c.b.c.b0.e_2.c pageChangeCallback = mediator.f_4 = new f.c.b.c.b0.e_2.c(mediator.a);
        mediator.b.p.a.add(pageChangeCallback);
        f.c.b.c.b0.e_2.d_2 tabSelectedListener = new f.c.b.c.b0.e_2.d_2(mediator.b, true);
        mediator.g = tabSelectedListener;
        TabLayout tabLayout = mediator.a;
        // Keeps the same listener from being added to the tab layout twice.
        if (!tabLayout.T.contains(tabSelectedListener)) {
            tabLayout.T.add(tabSelectedListener);
        }
        f.c.b.c.b0.e_2.a dataObserver = (f.c.b.c.b0.e_2.a) (mediator.h_4 = mediator.new a());
        mediator.d.a_4.registerObserver(dataObserver);
        mediator.a();
        mediator.a.l(mediator.b.getCurrentItem(), 0.0F, true, true);
        // Swiping is disabled; page changes made in code still work.
        viewPager2.setUserInputEnabled(false);
    }

public static final class VideoPagerAdapter extends FragmentStateAdapter {
    public final VideoTabsFragment fragment;

    VideoPagerAdapter(VideoTabsFragment fragment) {
        super(fragment.h(), fragment.a0_2);

        this.fragment = fragment;
    }


    @Override
    public m n(int position) {

        WebViewFragment webFragment = new WebViewFragment();
        Bundle bundle = new Bundle();
         // Each page gets its URL through arguments, read back under the same "url" key.
         bundle.putString("url",fragment.tabs[position].o);
        webFragment.v0((bundle));
        return  webFragment;
    }

    @Override
    public int c() {
        return fragment.tabs.length;
    }

    @Override
    public long d(int position) {
        // Ids equal positions, which stay stable because tabs is a fixed array.
        return position;
    }
    }
}
