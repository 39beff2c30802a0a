/*
 * Settings-style fragment built in onViewCreated: it gives a share row and a menu container white
 * rounded backgrounds, wires share and rating actions, and appends rows from createMenuItem, each
 * with its own click listener. The translate row is added only when BillUtils.translateEnabled is
 * set. viewCache keeps views found by id and is emptied in onDestroyView. openPlayStore and
 * openYoutube fall back to a web link when the preferred app cannot take the intent.
 */
package app.core;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import androidx.fragment.app.Fragment;

import com.daltalor.android.R;

import app.billing.BillUtils;
import app.billing.LayoutUtils;

public final class MyFragment extends Fragment {
    public static final int defaultFlags = 0;
    @NotNull
    public Map<Integer, View> viewCache = new LinkedHashMap();
    
    public final void openPlayStore() {
        Uri uri = Uri.parse("market://details?id=com.daltalor.android");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // NO_HISTORY keeps the store out of the back stack once left, and NEW_DOCUMENT with
        // MULTIPLE_TASK opens it as a separate task instead of inside this app's task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT
                | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=com.daltalor.android")));
        }
    }
    
    /**
     * Inflates one row with a null parent, so the caller supplies layout params when adding it;
     * sets and shows the left icon and sets the label.
     */
    public final View createMenuItem(int icon, String text, View.OnClickListener listener) {
        View view = View.inflate(getContext(), R.layout.layout_common_item, null);
        ((ImageView) view.findViewById(R.id.left_icon)).setImageResource(icon);
        ((ImageView) view.findViewById(R.id.left_icon)).setVisibility(View.VISIBLE);
        ((TextView) view.findViewById(R.id.hint1)).setText(text);
        view.setOnClickListener(listener);
        return view;
    }
    
    @Override
    public void onViewCreated(@NotNull
    View view, @Nullable
    Bundle savedInstanceState) {
        FrameLayout shareLayout = (FrameLayout) view.findViewById(R.id.share_fl);
        // One corner radius from LayoutUtils is shared by both rounded backgrounds.
        float radius = LayoutUtils.TEN_DP;
        GradientDrawable shareBackground = new GradientDrawable();
        shareBackground.setShape(GradientDrawable.RECTANGLE);
        shareBackground.setColor(Color.WHITE);
        shareBackground.setCornerRadius(radius);
        shareLayout.setBackground(shareBackground);

        View shareRow = shareLayout.findViewById(R.id.layout_share);
        // The share row holds two sub-views, share and rating, each with icon and text children
        // found by id.
        shareRow.findViewById(R.id.share).setOnClickListener(new ShareAppClickListener(this));
        ((ImageView) shareRow.findViewById(R.id.share).findViewById(R.id.icon))
                .setImageResource(R.drawable.ic_share);
        ((TextView) shareRow.findViewById(R.id.share).findViewById(R.id.text))
                .setText(getResources().getText(R.string.share));
        shareRow.findViewById(R.id.rating).setOnClickListener(new FragmentActionClickListener(this));
        ((ImageView) shareRow.findViewById(R.id.rating).findViewById(R.id.icon))
                .setImageResource(R.drawable.ic_rating);
        ((TextView) shareRow.findViewById(R.id.rating).findViewById(R.id.text))
                .setText(getResources().getText(R.string.rating));

        // Look up the menu container through the view cache
        Integer key = R.id.rv;
        // On a miss the view is found through getView() and cached only if present; getView() is
        // set here because onViewCreated runs after onCreateView returned the root.
        View menuView = viewCache.get(key);
        if (menuView == null) {
            View root = getView();
            if (root != null) {
                menuView = root.findViewById(R.id.rv);
                if (menuView != null) {
                    viewCache.put(key, menuView);
                }
            }
        }
        LinearLayout menu = (LinearLayout) menuView;
        GradientDrawable menuBackground = new GradientDrawable();
        menuBackground.setShape(GradientDrawable.RECTANGLE);
        menuBackground.setColor(Color.WHITE);
        menuBackground.setCornerRadius(radius);
        menu.setBackground(menuBackground);

        // Rows appear in the order added, full width and as tall as their content.
        menu.addView(createMenuItem(R.drawable.ic_adjust, getString(R.string.adjust_size),
                new AdjustDialogClickListener(this)), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        menu.addView(createMenuItem(R.drawable.ic_help, getString(R.string.how_to_use),
                StoreOpenClickListener.INSTANCE), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        menu.addView(createMenuItem(R.drawable.ic_feedback, getString(R.string.feedback),
                new FeedbackClickListener(this)), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        menu.addView(createMenuItem(R.drawable.ic_upgrade, getString(R.string.upgrade),
                new FragmentActionClickListener(this)), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        menu.addView(createMenuItem(R.drawable.ic_removead, getString(R.string.rewmove_ads),
                new PermissionClickListener(this)), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Checked once when the view is created; the row is not added later if the flag changes.
        if (BillUtils.translateEnabled) {
            menu.addView(createMenuItem(R.drawable.ic_translate, getString(R.string.enable_translate),
                    new TranslateClickListener(this)), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
    
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing drops references to the destroyed views, so a recreated view fills the cache
        // afresh.
        viewCache.clear();
    }
    
    // Prefers the YouTube app and falls back to any handler of the link.
    public static final void openYoutube(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://youtu.be/example-video"));
        intent.setComponent(new ComponentName("com.google.android.youtube", "com.google.android.youtube.PlayerActivity"));
        // The query on the explicit component tells whether the player app is installed before
        // starting it.
        List<ResolveInfo> list = context.getPackageManager().queryIntentActivities(intent, 0);
        try {
            if (list.size() > 0) {
                context.startActivity(intent);
            } else {
                openUrl("https://youtu.be/example-video", context);
            }
        } catch (ActivityNotFoundException e) {
            openUrl("https://youtu.be/example-video", context);
        }
    }
    
    public static final void openUrl(String url, Context context) {
        // A plain view intent lets the system choose any app for the URL; an
        // ActivityNotFoundException here reaches the caller.
        Intent intent = new Intent();
        intent.setData(Uri.parse(url));
        intent.setAction(Intent.ACTION_VIEW);
        context.startActivity(intent);
    }
    
    public MyFragment() {
        super();
    }
    
    @NotNull
    @Override
    public View onCreateView(@NotNull
    LayoutInflater inflater, @Nullable
    ViewGroup container, @Nullable
    Bundle savedInstanceState) {
        // Inflated without the container, so the root's layout params are not derived from a
        // parent.
        return getLayoutInflater().inflate(R.layout.fragment_my, null);
    }
}
