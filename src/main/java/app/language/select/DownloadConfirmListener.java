package app.language.select;

import android.content.DialogInterface;

import androidx.recyclerview.widget.RecyclerView;

import app.language.download.DownloadHelper;
import app.language.download.LocalFileIndex;

import f.d.a.p;
import f.d.a.z;

import h.q.c.h_2;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Objects;

 /**
  * Starts a language file download once the user confirms the dialog.
  */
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
            // Downloads to <files dir>/<filename>.zip, beside the path that LocalFileIndex checks
            // for the unpacked file.
            String path = h_2.j(LocalFileIndex.resolvePath(filename), ".zip");
            RecyclerView recyclerView = this.adapter.recyclerView;
            h_2.e(filename, "filename");
            h_2.e(url, "url");
            h_2.e(path, "path");
            // Putting the url into progressByUrl first makes the adapter show this row's progress
            // bar when it rebinds.
            DownloadHelper.progressByUrl.put(url, 0.0F);
            // A weak reference, so the stored RecyclerView is not kept alive once the screen
            // closes.
            DownloadHelper.recyclerViewRef = new WeakReference<>(recyclerView);
            // Static holder instance of the downloader.
            p downloader = ((p.a) null).a;
            Objects.requireNonNull(downloader);
            f.d.a.c task = new f.d.a.c(url);
            task.f_4 = path;
            task.h = false;
            task.g = new File(path).getName();
            f.d.a.i_2 listener = DownloadHelper.downloadListener;
            task.i = listener;
            task.j = filename;
            task.n();
            f.d.a.h_2 taskList = f.d.a.h_2.b.a;
            taskList.b(task);
            // With no listener, the task is only queued and not started.
            if (listener == null) {
                  f.d.a.k0.d_2.e(downloader, "Tasks with the listener can't start, because the listener provided is null: [null, %B]",
                          Boolean.FALSE);
            } else {
                  z scheduler = (z) downloader.c();
                  Objects.requireNonNull(scheduler);
                  int hashCode = listener.hashCode();
                  List<f.d.a.a.b> tasks = taskList.c(hashCode, listener);
                  if (!scheduler.a(hashCode, tasks, listener, false)) {
                        for (f.d.a.a.b queuedTask : tasks) {
                              queuedTask.i();
                        }
                  }
            }
            this.adapter.a_4.c(this.position, 1);
      }

      public DownloadConfirmListener(LanguageItem language, LanguageAdapter adapter, int position) {
            super();
            this.language = language;
            this.adapter = adapter;
            this.position = position;
      }
}
