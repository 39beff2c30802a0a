/*
 * Click listener that just finishes the new-user activity it was built with.
 */
package app.ui.newuser;

import android.view.View;

import com.daltalor.android.newsuser.NewUserActivity;

import kotlin.jvm.internal.Intrinsics;

public final class CloseNewUserListener implements View.OnClickListener {
      public final NewUserActivity activity;

      @Override
      public final void onClick(View v) {
            NewUserActivity activity = this.activity;
            // A null activity is caught here at click time, not when the listener is created.
            Intrinsics.checkNotNullParameter(activity, "this$0");
            activity.finish();
      }

      public CloseNewUserListener(NewUserActivity activity) {
            super();
            this.activity = activity;
      }
}
