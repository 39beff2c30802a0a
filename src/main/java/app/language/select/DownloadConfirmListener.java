/*
 * Runs when the user confirms a language download. It registers the url in
 * DownloadHelper.progressByUrl, hands the shared DownloadHelper listener the list's RecyclerView
 * through a weak reference, and starts a FileDownloader task that writes to the language's
 * files-dir path plus ".zip". The row is then redrawn, and LanguageAdapter, seeing the url in the
 * map, shows a progress bar.
 */
package app.language.select;

import android.content.DialogInterface;

import androidx.recyclerview.widget.RecyclerView;

import app.language.download.DownloadHelper;
import app.language.download.LocalFileIndex;

import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Objects;

 public final class DownloadConfirmListener implements DialogInterface.OnClickListener {
      public final LanguageItem language;
      public final LanguageAdapter adapter;
      public final int position;

      // Marks the download as started, queues and starts the download task, then refreshes the row.
      @Override
      public void onClick(DialogInterface dialog, int which) {
            LanguageItem language = this.language;
            String filename = language.filename;
            String url = language.url;
            // For filename "en" this gives <filesDir>/en.zip.
            String path = Intrinsics.stringPlus(LocalFileIndex.resolvePath(filename), ".zip");
            RecyclerView recyclerView = this.adapter.recyclerView;
            Intrinsics.checkNotNullParameter(filename, "filename");
            Intrinsics.checkNotNullParameter(url, "url");
            Intrinsics.checkNotNullParameter(path, "path");
            DownloadHelper.progressByUrl.put(url, 0.0F);
            // Weak so the download listener does not keep a closed list alive; it holds null if
            // the adapter is detached.
            DownloadHelper.recyclerRef = new WeakReference<>(recyclerView);
            FileDownloadListener listener = DownloadHelper.listener;
            // The tag is the folder name the completed zip is unpacked into.
            FileDownloader.getImpl().create(url).setPath(path).setListener(listener).setTag(filename).start();
            this.adapter.notifyItemRangeChanged(this.position, 1);
      }

      public DownloadConfirmListener(LanguageItem language, LanguageAdapter adapter, int position) {
            super();
            this.language = language;
            this.adapter = adapter;
            this.position = position;
      }
}
