/*
 * Click listener for the new-user guide button. It asks MyFragment.openYoutube to open the guide
 * from this activity, then finishes the activity so it leaves the back stack.
 */
package app.ui.newuser;

import android.view.View;

import com.daltalor.android.newsuser.NewUserActivity;

import app.core.MyFragment;

import kotlin.jvm.internal.Intrinsics;

public final class NewUserGuideClickListener implements View.OnClickListener {
      public final NewUserActivity activity;

      @Override
      public final void onClick(View v) {
            NewUserActivity activity = this.activity;
            Intrinsics.checkNotNullParameter(activity, "this$0");
            MyFragment.openYoutube(activity);
            activity.finish();
      }

      public NewUserGuideClickListener(NewUserActivity activity) {
            super();
            this.activity = activity;
      }
}
