package app.ui.newuser;

import android.view.View;

import com.daltalor.android.newsuser.NewUserActivity;

import h.q.c.h_2;

/**
 * Closes the new-user screen without opening the guide.
 */
public final class CloseNewUserListener implements View.OnClickListener {
      public final NewUserActivity activity;

      @Override
      public final void onClick(View v) {
            NewUserActivity activity = this.activity;
            h_2.e(activity, "this$0");
            activity.finish();
      }

      public CloseNewUserListener(NewUserActivity activity) {
            super();
            this.activity = activity;
      }
}
