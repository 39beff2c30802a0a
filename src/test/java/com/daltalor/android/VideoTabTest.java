/*
 * Checks the video tab of MainActivity under Robolectric, starting as a user who has agreed and
 * whose new-user state is already cached. Selecting the second bottom item shows a tab strip of
 * three sites over an inner ViewPager2 of web pages, held as child fragments of the tab's
 * fragment. The first page shows its loading view until its WebView client reports the page
 * finished. Back goes to the inner pager first, so from the third site it returns to the second
 * while the outer pager stays on the video tab and the activity stays open.
 */
package com.daltalor.android;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.billing.WebLinkHelper;
import app.ui.media.VideoFragmentProvider;
import app.ui.newuser.NewUserGate;

@RunWith(RobolectricTestRunner.class)
public class VideoTabTest {
    @Test
    public void tabsLoadingTextAndBack() {
        WebLinkHelper.hasRead = true;
        NewUserGate.cachedNewUser = false;
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) activity.findViewById(R.id.bottomNavigationView)).setSelectedItemId(R.id.item_bottom_2);
        // Idling lets the outer pager attach the video tab and its child pages before any of their
        // views are looked up.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment videoTab = ((VideoFragmentProvider) activity.getTabs().get(1)).fragment;
        TabLayout tabs = videoTab.requireView().findViewById(R.id.tl);
        assertEquals(3, tabs.getTabCount());
        assertEquals("Youtube", tabs.getTabAt(0).getText());
        assertEquals("Twitch", tabs.getTabAt(1).getText());
        assertEquals("TikTok", tabs.getTabAt(2).getText());

        // FragmentStateAdapter tags each page fragment with "f" plus its item id, so "f0" is the
        // first inner page.
        View page = videoTab.getChildFragmentManager().findFragmentByTag("f0").requireView();
        WebView webView = page.findViewById(R.id.web_view);
        assertEquals(View.VISIBLE, page.findViewById(R.id.loading_view).getVisibility());
        // Robolectric loads no web content, so the page-finished callback is called by hand to end
        // the load.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, "https://www.youtube.com");
        assertEquals(View.GONE, page.findViewById(R.id.loading_view).getVisibility());

        ViewPager2 inner = videoTab.requireView().findViewById(R.id.view_pager2);
        tabs.getTabAt(2).select();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, inner.getCurrentItem());
        activity.onBackPressed();
        assertEquals(1, inner.getCurrentItem());
        assertEquals(1, ((ViewPager2) activity.findViewById(R.id.content)).getCurrentItem());
        assertFalse(activity.isFinishing());
    }
}
