package app.ui.adjust;

import android.util.Log;
import android.view.View;
import android.widget.SeekBar;
import android.widget.Toast;

import com.daltalor.android.CaptionApp;
import com.daltalor.android.R;
import com.daltalor.android.my.AdjuestSizeActivity;

import kotlin.jvm.internal.Intrinsics;

public final class SaveSizeClickListener implements View.OnClickListener {
      public final AdjuestSizeActivity activity;

      // Stores the seek bar progress under the current size key and closes the screen.
      @Override
      public final void onClick(View v) {
            AdjuestSizeActivity activity = this.activity;
            Intrinsics.checkNotNullParameter(activity, "this$0");
            Log.d("fbn", Intrinsics.stringPlus("progress", Integer.valueOf(((SeekBar) activity.findViewById(R.id.seekBar)).getProgress())));
            // The key depends on isPortrait, which keeps the two sizes apart. apply writes in
            // the background, so the screen can finish at once.
            AdjuestSizeActivity.prefs.edit()
                    .putInt(activity.isPortrait() ? AdjuestSizeActivity.portraitSizeKey : AdjuestSizeActivity.landscapeSizeKey,
                    ((SeekBar) activity.findViewById(R.id.seekBar)).getProgress()).apply();
            activity.finish();
            // The app context outlives the finished activity. 0 is the short toast duration.
            Toast.makeText(CaptionApp.getCaptionApp(), CaptionApp.getCaptionApp().getText(R.string.save_success), 0).show();
      }

      public SaveSizeClickListener(AdjuestSizeActivity activity) {
            super();
            this.activity = activity;
      }
}
