/*
 * Runnable that records the latest recognition text on the service and shows a caption string in
 * the service's floating view. Because it touches a view, it must run on that view's UI thread.
 */
package app.core;

import android.widget.TextView;

import com.daltalor.android.BgService;

import java.lang.ref.WeakReference;

import kotlin.jvm.internal.Intrinsics;

public final class CaptionUpdater implements Runnable {
    public final BgService service;
    public final String text;
    public final String caption;

    @Override
    public final void run() {
        BgService service = this.service;
        String text = this.text;
        String caption = this.caption;
        WeakReference<BgService> instance = BgService.instance;
        Intrinsics.checkNotNullParameter(service, "this$0");
        Intrinsics.checkNotNullParameter(text, "$text");
        // lastResult keeps text while the view shows caption, so the two values may differ.
        service.lastResult = text;
        TextView floatView = service.floatView;
        // Throws if the floating view is null, so this may run only while the overlay view exists.
        Intrinsics.checkNotNull(floatView);
        floatView.setText(caption);
    }

    public CaptionUpdater(BgService service, String text, String caption) {
        this.service = service;
        this.text = text;
        this.caption = caption;
    }
}
