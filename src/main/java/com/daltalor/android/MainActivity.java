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

import androidx.appcompat.app.AlertController;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;

import e.b.c.g_2;
import e.b.c.j_2;
import e.m.b.m;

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

import f.c.b.c.z.o;
import f.c.b.c.z.p;
import f.d.a.k0.c;

import h.d_2;
import h.q.b.a;
import h.q.c.h_2;
import h.q.c.i_2;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import l.a.a.l_2;

import org.greenrobot.eventbus.ThreadMode;

public final class MainActivity extends j_2 {

    /**
     * Tab order comes from TabList. Index 0 is cast to CachedFragmentProvider when the agreement
     * dialog is accepted, and index 1 is treated as the video page on back.
     */
    public final d_2 tabs = c.I(TabList.INSTANCE);
    public final d_2 hasWebTabLazy;
    public static final int INITIAL_TAB = 0;
    public Map<Integer, View> viewCache;

    public MainActivity() {
        // Whether the tab list contains the video tab
        final class HasWebTabCheck extends i_2 implements a {
            @Override
            public Object b() {
                Object obj;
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
                // True as soon as any VideoFragmentProvider appears; an empty tab list gives
                // false.
                return obj != null;
            }

            public HasWebTabCheck() {
                super(0);
            }
        }
        hasWebTabLazy = c.I(new HasWebTabCheck());
        viewCache = new LinkedHashMap<>();
    }

    /**
     * Only views that were found are cached, so an id that is missing from the layout is looked up
     * again on every call.
     */
    public View findViewCached(int i2) {
        Map<Integer, View> map = this.viewCache;
        View view = map.get(i2);
        if (view != null) {
            return view;
        }
        View e = s().e(i2);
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

    public final void selectTab(int i) {
        ((ViewPager2) findViewCached(R.id.content)).c(i, false);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_main);
        // With no video tab, its bottom item is removed so the menu does not offer a page that has
        // no content.
        if (!hasWebTab()) {
            ((BottomNavigationView) findViewCached(R.id.bottomNavigationView)).getMenu().removeItem(R.id.item_bottom_2);
        }
        ((ViewPager2) findViewCached(R.id.content)).setAdapter(new PageAdapter(this));
        ((ViewPager2) findViewCached(R.id.content)).setUserInputEnabled(false);
        ((BottomNavigationView) findViewCached(R.id.bottomNavigationView)).setOnNavigationItemSelectedListener(new BottomNavListener(this));
        // Start on the first page whatever page the pager would otherwise show.
        selectTab(0);
        // Pairs with the unregister in onDestroy, so changeUiEvent is only delivered while this
        // activity is alive.
        l.a.a.c.b().j(this);
        DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Assumes page 0 is a CachedFragmentProvider; reordering TabList would make this
                // cast throw. The fragment may still be null if that page was never created.
                MainFragment mainFragment = ((CachedFragmentProvider) MainActivity.this.getTabs().get(0)).mainFragment;
                if (mainFragment != null) {
                    mainFragment.updateAdVisibility();
                }
            }
        };
        h_2.e(this, "activity");
        h_2.e(onClickListener, "listener");
        // Until the agreement has been read, only the dialog is shown here; NewUserGate is called
        // from this method only on the else branch.
        if (!WebLinkHelper.hasRead) {
            f.c.b.c.p.b bVar = new f.c.b.c.p.b(this, R.style.AlertDialogMaterialTheme);
            bVar.a_4.d = "\u8bf7\u60a8\u9605\u8bfb\u76f8\u5173\u534f\u8bae\u5e76\u540c\u610f";
            h_2.e(this, "context");
            String string = getString(R.string.privacy_hint);
            h_2.d(string, "context.getString(R.string.privacy_hint)");
            SpannableString spannableString = new SpannableString(string);
            String string2 = getString(R.string.privacy_span);
            h_2.d(string2, "context.getString(R.string.privacy_span)");
            // The link covers the privacy_span text inside privacy_hint; if it is found at offset
            // 10 with length 6, it spans 10 to 16. Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE.
            int j2 = h.v.e_2.j(string, string2, 0, false, 6);
            spannableString.setSpan(new PrivacyLinkSpan(this), j2, string2.length() + j2, 33);
            AlertController.b params = bVar.a_4;
            params.f = spannableString;
            ReadAgreementListener readAgreementListener = new ReadAgreementListener(onClickListener, this);
            params.g = "\u540c\u610f";
            params.h = readAgreementListener;
            FinishActivityListener finishActivityListener = new FinishActivityListener(this);
            params.i = "\u4e0d\u540c\u610f\u5e76\u9000\u51fa";
            params.j = finishActivityListener;
            // Not cancelable, so the dialog stays open until one of the two buttons is pressed.
            params.k = false;
            g_2 a2 = bVar.a();
            h_2.d(a2, "MaterialAlertDialogBuild\u2026ancelable(false).create()");
            a2.show();
            // Posted so that it runs after onCreate returns, when the dialog has already been
            // shown.
            new Handler(Looper.getMainLooper()).post(new DialogLinkTask(a2));
        } else {
            NewUserGate.showNewUserOnce(this);
        }
    }

    @Override
    public void onDestroy() {
        l.a.a.c.b().l(this);
        super.onDestroy();
    }

    /**
     * Delivered on the main thread because the handler touches views.
     */
    @l_2(threadMode = ThreadMode.MAIN)
    public final void changeUiEvent(FlagHolder flagHolder) {
        // Events with the flag off are ignored.
        if (flagHolder.enabled) {
            View bottomNavigationView = (BottomNavigationView) findViewCached(R.id.bottomNavigationView);
            String string = getString(hasWebTab() ? R.string.open_success : R.string.open_success_cn);
            int[] iArr = Snackbar.t;
            ViewGroup viewGroup = null;
            // Look for the nearest CoordinatorLayout, else the content FrameLayout, as the snackbar parent
            while (!(bottomNavigationView instanceof CoordinatorLayout)) {
                if (bottomNavigationView instanceof FrameLayout) {
                    if (bottomNavigationView.getId() == android.R.id.content) {
                        viewGroup = (ViewGroup) bottomNavigationView;
                        break;
                    }
                    viewGroup = (ViewGroup) bottomNavigationView;
                }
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
            if (bottomNavigationView instanceof CoordinatorLayout) {
                viewGroup = (ViewGroup) bottomNavigationView;
            }
            // Reached only if the walk found neither a CoordinatorLayout nor any FrameLayout above
            // the bottom bar.
            if (viewGroup == null) {
                throw new IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.");
            }
            Context context = viewGroup.getContext();
            LayoutInflater from = LayoutInflater.from(context);
            TypedArray obtainStyledAttributes = context.obtainStyledAttributes(Snackbar.t);
            // If either theme attribute is missing, the older design layout is used instead of the
            // Material one.
            int resourceId = obtainStyledAttributes.getResourceId(0, -1);
            int resourceId2 = obtainStyledAttributes.getResourceId(1, -1);
            obtainStyledAttributes.recycle();
            SnackbarContentLayout contentLayout = (SnackbarContentLayout) from.inflate((resourceId == -1 || resourceId2 == -1) ? R.layout.design_layout_snackbar_include : R.layout.mtrl_layout_snackbar_include, viewGroup, false);
            Snackbar snackbar = new Snackbar(context, viewGroup, contentLayout, contentLayout);
            ((SnackbarContentLayout) snackbar.c.getChildAt(0)).getMessageView().setText(string);
            // -1 is Snackbar.LENGTH_SHORT.
            snackbar.e_4 = -1;
            h_2.d(snackbar, "make(\n                  \u2026H_SHORT\n                )");
            // The action opens the video page, so it is offered only when that tab exists.
            if (hasWebTab()) {
                String string2 = getString(R.string.view_video);
                NavigateToSecondTabClickListener navigateListener = new NavigateToSecondTabClickListener(this);
                TextView actionView = ((SnackbarContentLayout) snackbar.c.getChildAt(0)).getActionView();
                // An empty action label hides the action and drops its listener.
                if (TextUtils.isEmpty(string2)) {
                    actionView.setVisibility(8);
                    actionView.setOnClickListener(null);
                    snackbar.s = false;
                } else {
                    snackbar.s = true;
                    actionView.setVisibility(0);
                    actionView.setText(string2);
                    actionView.setOnClickListener(new o(snackbar, navigateListener));
                }
                ((TextView) snackbar.c.findViewById(R.id.snackbar_action)).setAllCaps(false);
            }
            p manager = p.b();
            int i = snackbar.i();
            p.b callback = snackbar.n;
            // The lock guards the manager's current and next slots. If this snackbar is already
            // current, its duration is updated and its timeout restarted. Otherwise it becomes the
            // next one and replaces any snackbar already showing.
            synchronized (manager.a) {
                if (manager.c(callback)) {
                    p.c cVar = manager.c;
                    cVar.b = i;
                    manager.b.removeCallbacksAndMessages(cVar);
                    manager.g(manager.c);
                } else {
                    if (manager.d(callback)) {
                        manager.d.b = i;
                    } else {
                        manager.d = new p.c(i, callback);
                    }
                    p.c cVar2 = manager.c;
                    if (cVar2 == null || !manager.a(cVar2, 4)) {
                        manager.c = null;
                        manager.h();
                    }
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The order is: web history, then the previous inner page, then from page 2 back to page
        // 1, and finally the default handling.
        FragmentProvider videoFragmentProvider = null;
        VideoFragmentProvider videoFragmentProvider2;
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
            // Page 1 is the video tab by TabList order.
            if (((ViewPager2) findViewCached(R.id.content)).getCurrentItem() == 1) {
                boolean z4 = false;
                m mVar = videoFragmentProvider2.fragment;
                if (mVar != null) {
                    Integer num = null;
                    View view = mVar.R;
                    if (view != null) {
                        ViewPager2 viewPager23 = (ViewPager2) view.findViewById(R.id.view_pager2);
                        if (viewPager23 != null) {
                            num = Integer.valueOf(viewPager23.getCurrentItem());
                        }
                    }
                    if (num != null) {
                        // Pages of the inner pager are tagged "f" + position
                        m child = mVar.h().I(h_2.j("f", num));
                        WebViewFragment webViewFragment = null;
                        if (child instanceof WebViewFragment) {
                            webViewFragment = (WebViewFragment) child;
                        }
                        boolean z3 = false;
                        if (webViewFragment != null) {
                            View view2 = webViewFragment.R;
                            if (view2 != null) {
                                WebView webView = (WebView) view2.findViewById(R.id.web_view);
                                // goBack is only called when the web view has history, so an empty
                                // history falls through to paging.
                                if (webView != null && webView.canGoBack()) {
                                    ((WebView) webViewFragment.r0().findViewById(R.id.web_view)).goBack();
                                    z3 = true;
                                }
                            }
                        }
                        if (z3) {
                            z4 = true;
                        } else if (num.intValue() > 0) {
                            ViewPager2 viewPager24 = null;
                            View view3 = mVar.R;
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
            // Page 2 returns to the video page, and the bottom bar selection is kept in step with
            // it.
            if (((ViewPager2) findViewCached(R.id.content)).getCurrentItem() == 2) {
                ((BottomNavigationView) findViewCached(R.id.bottomNavigationView)).setSelectedItemId(R.id.item_bottom_2);
                selectTab(1);
                return;
            }
        }
        // Reached only when no tab consumed the back press.
        s.a();
    }
}
