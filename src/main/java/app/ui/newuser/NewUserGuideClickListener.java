package app.ui.newuser;

import android.view.View;

import com.daltalor.android.newsuser.NewUserActivity;

import app.core.MyFragment;

import h.q.c.h_2;

public final class NewUserGuideClickListener implements View.OnClickListener {
      public final NewUserActivity activity;

      @Override
      public final void onClick(View v) {
            NewUserActivity activity = this.activity;
            h_2.e(activity, "this$0");
            // The guide is opened before finishing, while the activity can still serve as the
            // context.
            MyFragment.showGuide(activity);
            activity.finish();
      }

      public NewUserGuideClickListener(NewUserActivity activity) {
            super();
            this.activity = activity;
      }
}
