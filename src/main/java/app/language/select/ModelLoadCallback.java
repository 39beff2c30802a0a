/*
 * Result callback for a bundled model load started from a row tap. On success it posts an
 * EmptyHolder on the default EventBus and redraws every row; on failure it shows a long toast with
 * the model-load error text.
 */
package app.language.select;

import android.widget.Toast;

import com.daltalor.android.R;

import app.core.EmptyHolder;
import app.core.ResultCallback;

public final class ModelLoadCallback implements ResultCallback {
      public final LanguageViewHolder holder;
      public final LanguageAdapter adapter;

      @Override
      public void onError(Exception e) {
          // 1 is Toast.LENGTH_LONG.
          Toast.makeText(this.holder.itemView.getContext(), this.holder.itemView.getResources().getText(R.string.model_load_error), 1)
                  .show();
      }


      @Override
      public void onSuccess() {
          org.greenrobot.eventbus.EventBus.getDefault().post(new EmptyHolder());
          this.adapter.notifyDataSetChanged();
      }

      public ModelLoadCallback(LanguageAdapter adapter, LanguageViewHolder holder) {
            super();
            this.holder = holder;
            this.adapter = adapter;
      }
}
