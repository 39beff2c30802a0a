/*
 * Binds LanguageItem rows to a RecyclerView and shows each row's state from shared static data.
 * The current recognition language gets a check mark, a url present in
 * DownloadHelper.progressByUrl gets a progress bar, and LocalFileIndex.fileStates decides between
 * a download icon and a finished icon. Row taps go to LanguageSelectClickListener and
 * download-icon taps go to LanguageDownloadClickListener. Both may open showDownloadDialog, whose
 * confirm button chains through DialogChainListener into DownloadConfirmListener. The attached
 * RecyclerView is kept so that listener can refresh rows.
 */
package app.language.select;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Environment;
import android.os.StatFs;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.daltalor.android.R;

import app.core.AudioCaptureController;
import app.language.download.DownloadHelper;
import app.language.download.LocalFileIndex;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.util.List;

public final class LanguageAdapter extends RecyclerView.Adapter {
      public final List<LanguageItem> languages;
      /**
       * Set only while attached: null before attach and after detach, and DownloadConfirmListener
       * passes it on as it is.
       */
      public RecyclerView recyclerView;

      public LanguageAdapter(List<LanguageItem> languages) {
            super();
            Intrinsics.checkNotNullParameter(languages, "languages");
            this.languages = languages;
      }

      // Attached to a RecyclerView.
      @Override
      public void onAttachedToRecyclerView(RecyclerView recyclerView) {
            Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
            this.recyclerView = recyclerView;
      }

      // Detached from the RecyclerView.
      @Override
      public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
            Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
            this.recyclerView = null;
      }

      // Creates a row holder.
      @Override
      public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Intrinsics.checkNotNullParameter(parent, "parent");
            View inflate = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_select_language, parent, false);
            Intrinsics.checkNotNullExpressionValue(inflate, "from(parent.context)\n   …_language, parent, false)");
            return new LanguageViewHolder(inflate);
      }

      // Binds a language row: name, selection mark and download state.
      @Override
      public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The cast assumes every holder came from onCreateViewHolder.
            LanguageViewHolder holder2 = (LanguageViewHolder) holder;
            Intrinsics.checkNotNullParameter(holder2, "holder");
            LanguageItem language = this.languages.get(position);
            holder2.languageName.setText(language.displayName);
            if (Intrinsics.areEqual(AudioCaptureController.getRecognitionLanguage(), language.regcode)) {
                  holder2.selectIcon.setImageResource(R.drawable.ic_selected);
            } else {
                  // Resource 0 clears the image, which is needed because a recycled holder may
                  // still show another row's check mark.
                  holder2.selectIcon.setImageResource(0);
            }
            // A url in progressByUrl means its download is running. The row then shows the
            // progress bar, and a tap on it does nothing.
            if (DownloadHelper.progressByUrl.get(language.url) != null) {
                  View view = holder2.stateIcon;
                  Intrinsics.checkNotNullExpressionValue(view, "holder.stateIcon");
                  // 8 is View.GONE and 0 is View.VISIBLE.
                  view.setVisibility(8);
                  ProgressBar progressBar = holder2.progressBar;
                  Intrinsics.checkNotNullExpressionValue(progressBar, "holder.progressBar");
                  progressBar.setVisibility(0);
                  holder2.itemView.setOnClickListener(NoOpClickListener.INSTANCE);
            } else {
                  View view2 = holder2.stateIcon;
                  Intrinsics.checkNotNullExpressionValue(view2, "holder.stateIcon");
                  view2.setVisibility(0);
                  ProgressBar progressBar2 = holder2.progressBar;
                  Intrinsics.checkNotNullExpressionValue(progressBar2, "holder.progressBar");
                  progressBar2.setVisibility(8);
                  // Only an explicit -1 shows the download icon. A filename absent from
                  // fileStates, or one with state 0 or 1, is treated as present.
                  if (LocalFileIndex.fileStates.get(language.filename) != null && LocalFileIndex.fileStates.get(language.filename)
                          .intValue() == -1) {
                        holder2.stateIcon.setImageResource(R.drawable.ic_download);
                        holder2.stateIcon.setOnClickListener(new app.language.select.LanguageDownloadClickListener(this, language, position));
                  } else {
                        holder2.stateIcon.setImageResource(R.drawable.ic_download_finish);
                        // Listeners are reset on every bind because recycled holders keep the ones
                        // set for their previous row.
                        holder2.stateIcon.setOnClickListener(NoOpClickListener.INSTANCE);
                  }
                  // The row stays tappable even when the file is missing; the select listener then
                  // opens the download dialog.
                  holder2.itemView.setOnClickListener(new app.language.select.LanguageSelectClickListener(language, holder2, this, position));
            }
      }

      // Number of rows.
      @Override
      public int getItemCount() {
            return this.languages.size();
      }

      /**
       * Shows a confirm dialog titled with the language name. The message joins the hint text, a
       * fixed 30M~50M download size and the free space of the data partition in MiB. Cancel only
       * dismisses; Download dismisses the dialog and then starts the download for this position.
       */
      public final void showDownloadDialog(final Context context, final LanguageItem language, final int position) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(language, "language");
            String languageName = language.displayName;
            final DialogInterface.OnClickListener listener = new app.language.select.DownloadConfirmListener(language, this, position);
            String string2 = context.getString(R.string.download_hint);
            String downloadSize = context.getString(R.string.file_size);
            String availableSizeText = context.getString(R.string.valiable_size);
            File dataDirectory = Environment.getDataDirectory();
            Intrinsics.checkNotNullExpressionValue(dataDirectory, "getDataDirectory()");
            StatFs stat = new StatFs(dataDirectory.getPath());
            long blockSize = stat.getBlockSize();
            // Free bytes are block size times available blocks, computed in long; for example,
            // 4096 × 2,621,440 = 10,737,418,240 bytes.
            long l2 = blockSize *  stat.getAvailableBlocks();
            // Bytes become MiB through float and are truncated by the int cast: 10,737,418,240 /
            // 1024 / 1024 = 10240, shown as "10240M".
            String message = string2 + "\n\n" + downloadSize + " 30M~50M\n" + availableSizeText + " " + (int)(((float)l2) / 1024f / 1024f) + "M";
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(context);
            builder.setMessage(message);
            builder.setTitle(languageName);
            String string = context.getString(R.string.cancel);
            builder.setNegativeButton(string, DismissDialogListener.INSTANCE);
            String string3 = context.getString(R.string.download);
            builder.setPositiveButton(string3, new app.language.select.DialogChainListener(listener));
            builder.create().show();
      }
}
