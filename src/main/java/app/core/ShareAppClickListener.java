/*
 * Opens the system share chooser with a plain-text message built from a localized string and the
 * app's store link.
 */
package app.core;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.daltalor.android.R;

import kotlin.jvm.internal.Intrinsics;

public final class ShareAppClickListener implements View.OnClickListener {
    public final MyFragment fragment;

    @Override
    public final void onClick(View view) {
        Fragment fragment = this.fragment;
        int requestCode = MyFragment.defaultFlags;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intent intent = new Intent();
        intent.setAction("android.intent.action.SEND");
        // The text is the share_app string followed by a space and the link.
        intent.putExtra("android.intent.extra.TEXT", Intrinsics.stringPlus(fragment.getString(R.string.share_app), " https://play.google.com/store/apps/details?id=com.daltalor.android"));
        intent.setType("text/plain");
        // createChooser shows the picker each time, even if the user has set a default app.
        fragment.startActivity(Intent.createChooser(intent, "choose one"));
    }

    public ShareAppClickListener(MyFragment fragment) {
        this.fragment = fragment;
    }
}
