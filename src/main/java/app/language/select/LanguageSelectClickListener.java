package app.language.select;

import android.content.Context;
import android.view.View;

import app.core.EmptyHolder;
import app.core.ModelManager;
import app.core.Prefs;
import app.language.download.LocalFileIndex;

import h.q.c.h_2;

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
            h_2.e(language, "$language");
            h_2.e(holder, "$holder");
            h_2.e(adapter, "this$0");
            // Data of the "click_select_item" event; nothing is sent with it.
            HashMap<String, String> map = new HashMap<>();
            map.put("code", language.regcode);
            h_2.e("click_select_item", "event");
            h_2.e(map, "map");
            // A missing entry (null) is handled like state 1 and goes straight to setLanguage.
            Integer state = LocalFileIndex.fileStates.get(language.filename);
            // Clicking the language already selected does nothing.
            if (!h_2.a(Prefs.getRecognitionLanguage(), language.regcode)) {
                  // State -1 means the file is not on the device, so the download is offered
                  // instead of switching.
                  if (state == null || state.intValue() != -1) {
                        if (state == null || state.intValue() != 0) {
                              // State 1, or no entry: the file is expected in the files dir, so
                              // the language is set at once and the list redrawn.
                              ModelManager.instance.setLanguage(language);
                              l.a.a.c.b().f(new EmptyHolder());
                              adapter.a_4.b();
                        } else {
                              Context context = holder.a_4.getContext();
                              h_2.d(context, "holder.itemView.context");
                              // State 0: the list is redrawn only by ModelLoadCallback, after
                              // loading succeeds.
                              ModelManager.instance.loadLanguage(context, language, new ModelLoadCallback(adapter, holder));
                        }
                  } else {
                        Context context = v.getContext();
                        h_2.d(context, "it.context");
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
