/*
 * Stateless click listener shared through INSTANCE. It passes the clicked view's context to
 * MyFragment.openYoutube.
 */
package app.core;

import android.content.Context;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class StoreOpenClickListener implements View.OnClickListener {
    public static final StoreOpenClickListener INSTANCE = new StoreOpenClickListener();

    @Override
    public final void onClick(View view) {
        Context context = view.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "it.context");
        MyFragment.openYoutube(context);
    }
}
