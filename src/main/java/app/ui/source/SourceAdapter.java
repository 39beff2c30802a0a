package app.ui.source;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.daltalor.android.R;

import app.core.AudioCaptureController;
import app.core.ResultCallback;
import app.language.select.LanguageViewHolder;

import kotlin.jvm.internal.Intrinsics;

/**
 * Lists the audio sources, microphone ("0") and internal audio ("1"), with a mark on the chosen
 * one. A tap saves the source under "audio_source" and reports success to the callback.
 */
public final class SourceAdapter extends RecyclerView.Adapter<LanguageViewHolder> {
      /**
       * The values stored under "audio_source", in row order.
       */
      private static final String[] SOURCES = {"0", "1"};
      private static final int[] NAMES = {R.string.microphone, R.string.interal_auido_api};

      public final ResultCallback callback;

      public SourceAdapter(ResultCallback callback) {
            super();
            Intrinsics.checkNotNullParameter(callback, "callback");
            this.callback = callback;
      }

      @Override
      public LanguageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Intrinsics.checkNotNullParameter(parent, "parent");
            View inflate = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_select_language, parent, false);
            Intrinsics.checkNotNullExpressionValue(inflate, "from(parent.context)\n   …_language, parent, false)");
            return new LanguageViewHolder(inflate);
      }

      // Binds a source row: its name and the selection mark; the download state views stay hidden.
      @Override
      public void onBindViewHolder(LanguageViewHolder holder, int position) {
            Intrinsics.checkNotNullParameter(holder, "holder");
            String source = SOURCES[position];
            holder.languageName.setText(NAMES[position]);
            if (Intrinsics.areEqual(AudioCaptureController.getAudioSource(), source)) {
                  holder.selectIcon.setImageResource(R.drawable.ic_selected);
            } else {
                  // Resource 0 clears the mark that a recycled row may still carry.
                  holder.selectIcon.setImageResource(0);
            }
            holder.stateIcon.setVisibility(View.GONE);
            holder.progressBar.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(new SourceClickListener(this, source));
      }

      @Override
      public int getItemCount() {
            return SOURCES.length;
      }

      /**
       * Saves the tapped source and reports success.
       */
      public static final class SourceClickListener implements View.OnClickListener {
            public final SourceAdapter adapter;
            public final String source;

            public SourceClickListener(SourceAdapter adapter, String source) {
                  this.adapter = adapter;
                  this.source = source;
            }

            @Override
            public void onClick(View v) {
                  AudioCaptureController.prefs.edit().putString("audio_source", this.source).apply();
                  this.adapter.callback.onSuccess();
            }
      }
}
