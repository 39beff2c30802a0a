/*
 * Holds the four views of a language row, looked up once per inflated item_select_language layout
 * so that binding does not search for them again.
 */
package app.language.select;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daltalor.android.R;

import kotlin.jvm.internal.Intrinsics;

public final class LanguageViewHolder extends RecyclerView.ViewHolder {
      public final TextView languageName;
      public final ImageView selectIcon;
      public final ImageView stateIcon;
      public final ProgressBar progressBar;

      public LanguageViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "view");
            View findViewById = view.findViewById(R.id.language);
            this.languageName = (TextView) findViewById;
            View findViewById2 = view.findViewById(R.id.select_icon);
            this.selectIcon = (ImageView) findViewById2;
            // LanguageAdapter makes exactly one of stateIcon and progressBar visible in each bind.
            View findViewById3 = view.findViewById(R.id.state_icon);
            this.stateIcon = (ImageView) findViewById3;
            View findViewById4 = view.findViewById(R.id.state_icon2);
            // The casts throw if the layout uses other view types under these ids.
            this.progressBar = (ProgressBar) findViewById4;
      }
}
