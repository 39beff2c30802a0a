/*
 * Click listener that closes the size-adjust activity without storing anything, unlike the save
 * listener.
 */
package app.ui.adjust;

import android.view.View;

import com.daltalor.android.my.AdjuestSizeActivity;

import kotlin.jvm.internal.Intrinsics;

public final class CloseClickListener implements View.OnClickListener {
      public final AdjuestSizeActivity activity;

      @Override
      public final void onClick(View v) {
            AdjuestSizeActivity activity = this.activity;
            // Guards against a null activity; the check fails when clicked, not when the listener
            // is built.
            Intrinsics.checkNotNullParameter(activity, "this$0");
            activity.finish();
      }

      public CloseClickListener(AdjuestSizeActivity activity) {
            super();
            this.activity = activity;
      }
}
