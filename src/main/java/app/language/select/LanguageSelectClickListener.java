/*
 * Handles a tap on a language row by its file state in LocalFileIndex.fileStates. Nothing happens
 * when the language is already the recognition language. A missing file (-1) opens the download
 * dialog, and a bundled file (0) goes through ModelManager.download with a ModelLoadCallback. Any
 * other state, including no entry, loads the model directly.
 */
package app.language.select;

import android.content.Context;
import android.view.View;

import app.core.EmptyHolder;
import app.core.ModelManager;
import app.core.AudioCaptureController;
import app.language.download.LocalFileIndex;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public final class LanguageSelectClickListener implements View.OnClickListener {
      public final LanguageViewHolder holder;
      public final LanguageAdapter adapter;
      public final LanguageItem language;
      public final int position;

      // Switches to the language: offers the download when missing, loads it from the assets when bundled.
      @Override
      public final void onClick(View v) {
            LanguageItem language = this.language;
            LanguageViewHolder holder = this.holder;
            LanguageAdapter adapter = this.adapter;
            int position = this.position;
            Intrinsics.checkNotNullParameter(language, "$language");
            Intrinsics.checkNotNullParameter(holder, "$holder");
            Intrinsics.checkNotNullParameter(adapter, "this$0");
            // Data of the "click_select_item" event; nothing is sent with it.
            HashMap<String, String> map = new HashMap<>();
            map.put("code", language.regcode);
            Intrinsics.checkNotNullParameter("click_select_item", "event");
            Intrinsics.checkNotNullParameter(map, "map");
            Integer state = LocalFileIndex.fileStates.get(language.filename);
            if (!Intrinsics.areEqual(AudioCaptureController.getRecognitionLanguage(), language.regcode)) {
                  // A null state skips both inner checks and falls through to the direct load.
                  if (state == null || state.intValue() != -1) {
                        if (state == null || state.intValue() != 0) {
                              // The event post and the full redraw follow this call directly, so
                              // every row is rebound against whatever getRecognitionLanguage
                              // returns afterwards.
                              ModelManager.instance.loadModel(language);
                              org.greenrobot.eventbus.EventBus.getDefault().post(new EmptyHolder());
                              adapter.notifyDataSetChanged();
                        } else {
                              Context context = holder.itemView.getContext();
                              Intrinsics.checkNotNullExpressionValue(context, "holder.itemView.context");
                              // For state 0, the event post and the redraw come from
                              // ModelLoadCallback.onSuccess instead, and a failure shows a toast
                              // through it.
                              ModelManager.instance.download(context, language, new ModelLoadCallback(adapter, holder));
                        }
                  } else {
                        Context context = v.getContext();
                        Intrinsics.checkNotNullExpressionValue(context, "it.context");
                        // Uses the tapped view's context; the listener is set on the row's item
                        // view, so this is the same view the bundled branch reads.
                        adapter.showDownloadDialog(context, language, position);
                  }
            }
      }

      public LanguageSelectClickListener(LanguageItem language, LanguageViewHolder holder, LanguageAdapter adapter, int position) {
            super();
            this.language = language;
            this.holder = holder;
            this.adapter = adapter;
            this.position = position;
      }
}
