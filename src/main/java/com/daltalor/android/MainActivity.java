/*
 * Hosts the app's tabbed main screen. A ViewPager2 with swiping turned off shows one page per
 * FragmentProvider from TabList, and a BottomNavigationView switches pages through
 * BottomNavListener. On create it either shows an agreement dialog that must be accepted or
 * declined, or, if WebLinkHelper.hasRead is already set, hands off to NewUserGate. While alive it
 * is registered on the default EventBus and answers enabled FlagHolder events with a snackbar.
 * Back presses are first offered to the video tab's web view and inner pager before the default
 * behaviour runs.
 */
package com.daltalor.android;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import app.billing.DialogLinkTask;
import app.billing.FinishActivityListener;
import app.billing.PrivacyLinkSpan;
import app.billing.ReadAgreementListener;
import app.billing.WebLinkHelper;
import app.core.BottomNavListener;
import app.core.FlagHolder;
import app.core.MainFragment;
import app.core.NavigateToSecondTabClickListener;
import app.ui.media.CachedFragmentProvider;
import app.ui.media.FragmentProvider;
import app.ui.media.VideoFragmentProvider;
import app.ui.media.WebViewFragment;
import app.ui.newuser.NewUserGate;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Page positions follow the order in TabList: 0 is the CachedFragmentProvider screen, 1 the
 * VideoFragmentProvider screen and 2 the NewFragmentProvider screen. onCreate and onBackPressed
 * rely on these positions.
 */
public final class MainActivity extends AppCompatActivity {

    /**
     * Built on first access by TabList.invoke, so every getTabs call on this activity returns the
     * same list and the same provider objects.
     */
    public final Lazy tabs = LazyKt.lazy(TabList.INSTANCE);
    /**
     * Evaluated once, on the first hasWebTab call. With the list TabList builds, the search stops
     * at index 1 and the value is true.
     */
    public final Lazy hasWebTabLazy;
    public static final int INITIAL_TAB = 0;
    /**
     * Keyed by view id and filled only by findViewCached.
     */
    public Map<Integer, View> viewCache;

    public MainActivity() {
        // Whether the tab list contains the video tab
        final class HasWebTabCheck extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                Object obj;
                // Linear scan for the first VideoFragmentProvider; obj is set to null when the
                // iterator runs out.
                Iterator<FragmentProvider> it = MainActivity.this.getTabs().iterator();
                while (true) {
                    if (it.hasNext()) {
                        obj = it.next();
                        if (obj instanceof VideoFragmentProvider) {
                            break;
                        }
                    } else {
                        obj = null;
                        break;
                    }
                }
                return obj != null;
            }

            public HasWebTabCheck() {
                // Arity zero, matching Function0.
                super(0);
            }
        }
        hasWebTabLazy = LazyKt.lazy(new HasWebTabCheck());
        viewCache = new LinkedHashMap<>();
    }

    /**
     * Returns the cached view for the id, or looks it up through the AppCompat delegate and stores
     * it. A missing view returns null and is not cached, so a later call looks again.
     */
    public View findViewCached(int i2) {
        Map<Integer, View> map = this.viewCache;
        View view = map.get(i2);
        if (view != null) {
            return view;
        }
        View e = getDelegate().findViewById(i2);
        if (e == null) {
            return null;
        }
        map.put(i2, e);
        return e;
    }

    public final List<FragmentProvider> getTabs() {
        return (List) this.tabs.getValue();
    }

    public final boolean hasWebTab() {
        return ((Boolean) hasWebTabLazy.getValue()).booleanValue();
    }

    /**
     * Jumps without a scroll animation. i must be a valid page index for PageAdapter, which is 0
     * to 2 with the list from TabList.
     */
    public final void selectTab(int i) {
        ((ViewPager2) findViewCached(R.id.content)).setCurrentItem(i, false);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_main);
        // Drops the menu item tied to the video tab when no VideoFragmentProvider is present, so
        // the bar matches the pages.
        if (!hasWebTab()) {
            ((BottomNavigationView) findViewCached(R.id.bottomNavigationView)).getMenu().removeItem(R.id.item_bottom_2);
        }
        ((ViewPager2) findViewCached(R.id.content)).setAdapter(new PageAdapter(this));
        ((ViewPager2) findViewCached(R.id.content)).setUserInputEnabled(false);
        ((BottomNavigationView) findViewCached(R.id.bottomNavigationView)).setOnNavigationItemSelectedListener(new BottomNavListener(this));
        // Shows the first page at start, before the dialog or NewUserGate runs.
        selectTab(0);
        // Registration must happen before a FlagHolder post can reach changeUiEvent; onDestroy
        // undoes it.
        EventBus.getDefault().register(this);
        DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Runs once the agreement is accepted. It assumes tab 0 is a
                // CachedFragmentProvider and skips the call when that fragment has not been
                // created yet.
                MainFragment mainFragment = ((CachedFragmentProvider) MainActivity.this.getTabs().get(0)).fragment;
                if (mainFragment != null) {
                    mainFragment.updateAdVisibility();
                }
            }
        };
        Intrinsics.checkNotNullParameter(this, "activity");
        Intrinsics.checkNotNullParameter(onClickListener, "listener");
        // The dialog is shown only while the flag is unset; otherwise the new-user flow runs
        // instead.
        if (!WebLinkHelper.hasRead) {
            MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this, R.style.AlertDialogMaterialTheme);
            builder.setTitle("\u8bf7\u60a8\u9605\u8bfb\u76f8\u5173\u534f\u8bae\u5e76\u540c\u610f");
            Intrinsics.checkNotNullParameter(this, "context");
            String string = getString(R.string.privacy_hint);
            Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.privacy_hint)");
            SpannableString spannableString = new SpannableString(string);
            String string2 = getString(R.string.privacy_span);
            Intrinsics.checkNotNullExpressionValue(string2, "context.getString(R.string.privacy_span)");
            // The span text must appear inside the hint text, since indexOf gives -1 when it does
            // not and that start is passed straight to setSpan.
            int j2 = string.indexOf(string2);
            // For example, a span text of 4 characters found at index 10 makes characters 10 to 14
            // the clickable PrivacyLinkSpan.
            spannableString.setSpan(new PrivacyLinkSpan(this), j2, string2.length() + j2, 33);
            builder.setMessage(spannableString);
            // Accepting goes through ReadAgreementListener, which is handed the listener above;
            // declining goes to FinishActivityListener.
            ReadAgreementListener readAgreementListener = new ReadAgreementListener(onClickListener, this);
            builder.setPositiveButton("\u540c\u610f", readAgreementListener);
            FinishActivityListener finishActivityListener = new FinishActivityListener(this);
            builder.setNegativeButton("\u4e0d\u540c\u610f\u5e76\u9000\u51fa", finishActivityListener);
            // With cancelling off, the dialog can only be closed through one of its two buttons.
            builder.setCancelable(false);
            AlertDialog a2 = builder.create();
            Intrinsics.checkNotNullExpressionValue(a2, "MaterialAlertDialogBuild\u2026ancelable(false).create()");
            a2.show();
            // Posted to the main looper, so DialogLinkTask runs after show() has returned.
            new Handler(Looper.getMainLooper()).post(new DialogLinkTask(a2));
        } else {
            NewUserGate.showNewUserOnce(this);
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Delivered on the main thread, so the view lookups and the snackbar below run on the UI
     * thread whichever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void changeUiEvent(FlagHolder flagHolder) {
        // Events whose flag is false are ignored.
        if (flagHolder.enabled) {
            View bottomNavigationView = (BottomNavigationView) findViewCached(R.id.bottomNavigationView);
            // The message text depends on whether the video tab exists.
            String string = getString(hasWebTab() ? R.string.open_success : R.string.open_success_cn);
            ViewGroup viewGroup = null;
            // Look for the nearest CoordinatorLayout, else the content FrameLayout, as the snackbar parent
            while (!(bottomNavigationView instanceof CoordinatorLayout)) {
                // Each FrameLayout passed is kept as a fallback and replaced by ones further up.
                // The window content FrameLayout ends the walk at once.
                if (bottomNavigationView instanceof FrameLayout) {
                    if (bottomNavigationView.getId() == android.R.id.content) {
                        viewGroup = (ViewGroup) bottomNavigationView;
                        break;
                    }
                    viewGroup = (ViewGroup) bottomNavigationView;
                }
                // Moves to the parent. A parent that is not a View, such as the view root, ends
                // the walk.
                if (bottomNavigationView != null) {
                    ViewParent parent = bottomNavigationView.getParent();
                    if (parent instanceof View) {
                        bottomNavigationView = (View) parent;
                    } else {
                        bottomNavigationView = null;
                    }
                }
                if (bottomNavigationView == null) {
                    break;
                }
            }
            // A CoordinatorLayout found on the way wins over any FrameLayout fallback. For
            // example, bar, then CoordinatorLayout, then content frame gives the
            // CoordinatorLayout.
            if (bottomNavigationView instanceof CoordinatorLayout) {
                viewGroup = (ViewGroup) bottomNavigationView;
            }
            // Reached only when no CoordinatorLayout or FrameLayout lies above the bar.
            if (viewGroup == null) {
                throw new IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.");
            }
            // -1 is Snackbar.LENGTH_SHORT. A new snackbar replaces any snackbar already showing.
            Snackbar snackbar = Snackbar.make(viewGroup, string, Snackbar.LENGTH_SHORT);
            Intrinsics.checkNotNullExpressionValue(snackbar, "make(\n                  \u2026H_SHORT\n                )");
            // The action opens the second tab through NavigateToSecondTabClickListener, and its
            // label keeps its own letter case.
            if (hasWebTab()) {
                String string2 = getString(R.string.view_video);
                NavigateToSecondTabClickListener navigateListener = new NavigateToSecondTabClickListener(this);
                snackbar.setAction(string2, navigateListener);
                ((TextView) snackbar.getView().findViewById(R.id.snackbar_action)).setAllCaps(false);
            }
            snackbar.show();
        }
    }

    /**
     * Back is handled in this order: web history in the video tab, then the previous inner page,
     * then a return from page 2 to page 1, and only then the default back action.
     */
    @Override
    public void onBackPressed() {
        FragmentProvider videoFragmentProvider = null;
        VideoFragmentProvider videoFragmentProvider2;
        // Same search as hasWebTab, repeated on each back press.
        Iterator<FragmentProvider> it = getTabs().iterator();
        while (it.hasNext()) {
            FragmentProvider next = it.next();
            if (next instanceof VideoFragmentProvider) {
                videoFragmentProvider = next;
                break;
            }
        }
        if (videoFragmentProvider instanceof VideoFragmentProvider) {
            videoFragmentProvider2 = (VideoFragmentProvider) videoFragmentProvider;
        } else {
            videoFragmentProvider2 = null;
        }
        if (videoFragmentProvider2 != null) {
            // Inner handling applies only while page 1 is showing.
            if (((ViewPager2) findViewCached(R.id.content)).getCurrentItem() == 1) {
                boolean z4 = false;
                Fragment videoFragment = videoFragmentProvider2.fragment;
                if (videoFragment != null) {
                    Integer num = null;
                    View view = videoFragment.getView();
                    if (view != null) {
                        // The inner page number stays null if the video fragment has no view or no
                        // inner pager; then nothing is handled here.
                        ViewPager2 viewPager23 = (ViewPager2) view.findViewById(R.id.view_pager2);
                        if (viewPager23 != null) {
                            num = Integer.valueOf(viewPager23.getCurrentItem());
                        }
                    }
                    if (num != null) {
                        // Pages of the inner pager are tagged "f" + position
                        Fragment child = videoFragment.getChildFragmentManager().findFragmentByTag(Intrinsics.stringPlus("f", num));
                        WebViewFragment webViewFragment = null;
                        if (child instanceof WebViewFragment) {
                            webViewFragment = (WebViewFragment) child;
                        }
                        boolean z3 = false;
                        if (webViewFragment != null) {
                            View view2 = webViewFragment.getView();
                            if (view2 != null) {
                                WebView webView = (WebView) view2.findViewById(R.id.web_view);
                                // Goes back in the web view's history only when an earlier entry
                                // exists.
                                if (webView != null && webView.canGoBack()) {
                                    ((WebView) webViewFragment.requireView().findViewById(R.id.web_view)).goBack();
                                    z3 = true;
                                }
                            }
                        }
                        // Without web history, an inner page above 0 steps the inner pager back by
                        // one, for example from 3 to 2. At page 0 the press falls through.
                        if (z3) {
                            z4 = true;
                        } else if (num.intValue() > 0) {
                            ViewPager2 viewPager24 = null;
                            View view3 = videoFragment.getView();
                            if (view3 != null) {
                                viewPager24 = (ViewPager2) view3.findViewById(R.id.view_pager2);
                            }
                            if (viewPager24 != null) {
                                viewPager24.setCurrentItem(num.intValue() - 1);
                            }
                            z4 = true;
                        }
                    }
                }
                if (z4) {
                    // Back was handled inside the video tab
                    return;
                }
            }
            // From page 2, back returns to page 1 and selects its item in the bar instead of
            // leaving.
            if (((ViewPager2) findViewCached(R.id.content)).getCurrentItem() == 2) {
                ((BottomNavigationView) findViewCached(R.id.bottomNavigationView)).setSelectedItemId(R.id.item_bottom_2);
                selectTab(1);
                return;
            }
        }
        // Reached when no VideoFragmentProvider exists or none of the cases above handled the
        // press.
        super.onBackPressed();
    }
}
