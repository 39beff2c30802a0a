/*
 * Click listener for a row's download icon. It opens the adapter's download confirmation dialog
 * for its language and position, building the dialog with the tapped view's context.
 */
package app.language.select;

import android.content.Context;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class LanguageDownloadClickListener implements View.OnClickListener {
      public final LanguageAdapter adapter;
      public final LanguageItem language;
      public final int position;

      @Override
      public final void onClick(View v) {
            LanguageAdapter adapter = this.adapter;
            LanguageItem language = this.language;
            int position = this.position;
            // The stored references are checked on each click, so a listener built with nulls
            // fails here rather than inside the dialog.
            Intrinsics.checkNotNullParameter(adapter, "this$0");
            Intrinsics.checkNotNullParameter(language, "$language");
            Context context = v.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "it.context");
            adapter.showDownloadDialog(context, language, position);
      }

      public LanguageDownloadClickListener(LanguageAdapter adapter, LanguageItem language, int position) {
            super();
            this.adapter = adapter;
            this.language = language;
            this.position = position;
      }
}
