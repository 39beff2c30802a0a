/*
 * Shared FileDownloader listener that tracks download progress per URL for a RecyclerView and
 * unpacks each finished zip into a folder under LocalFileIndex.filesDirPath. The folder is named
 * by the task's tag. progress writes to progressByUrl, and completed and error remove the entry.
 * After each of these changes the adapter reached through recyclerRef, if it is still alive, is
 * told to redraw. Touching any member first runs init, which sets up FileDownloader with the
 * application.
 */
package app.language.download

import android.text.TextUtils
import android.util.Log
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.daltalor.android.CaptionApp
import com.daltalor.android.R
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.DownloadTask
import com.liulishuo.filedownloader.FileDownloadListener
import com.liulishuo.filedownloader.FileDownloader
import java.io.File
import java.io.FileOutputStream
import java.lang.ref.WeakReference
import java.util.zip.ZipFile

object DownloadHelper {

    /**
     * Held weakly so a screen's RecyclerView can still be collected; if it is null or cleared, the
     * refresh is skipped.
     */
    @JvmField
    var recyclerRef: WeakReference<RecyclerView>? = null
    @JvmField
    val progressByUrl = HashMap<String, Float>()

    init {
        FileDownloader.setup(CaptionApp.getInstance())
    }

    @JvmField
    val listener = object : FileDownloadListener() {
        override fun blockComplete(task: BaseDownloadTask?) {
            Log.d("fbn", "blockComplete")
        }

        override fun retry(task: BaseDownloadTask?, rootCause: Throwable?, retryingTimes: Int, soFarBytes: Int) {
            Log.d("fbn", "retry")
        }

        override fun warn(task: BaseDownloadTask?) {
            Log.d("fbn", "warn")
        }

        override fun pending(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {
        }

        // The whole extraction runs in this callback. The task must be a DownloadTask whose tag is
        // the String folder name, or the casts throw.
        override fun completed(task: BaseDownloadTask) {
            Log.d("fbn", "completed")
            task as DownloadTask
            progressByUrl.remove(task.url)
            val file = File(task.path)
            val filesDirPath = LocalFileIndex.filesDirPath
            val dic = task.tag as String
            val comp = filesDirPath + File.separator + dic
            val toFile = File(comp)
            if (!toFile.exists()) {
                toFile.mkdirs()
            }
            // The trailing separator makes the startsWith check below reject sibling folders that
            // share a name prefix, e.g. base "/x/en/" does not match "/x/en2/a".
            val baseDirPath = toFile.canonicalPath + File.separator
            // Extract the archive into the target folder, dropping its top-level directory.
            val zipFile = ZipFile(file)
            val iterator = zipFile.entries()
            // The prefix is taken from the first entry's name and stripped from every entry. E.g.
            // a first entry "pack/" gives "pack/", so "pack/model/a.bin" is written as
            // "model/a.bin"; names that do not start with the prefix are kept whole.
            var prefix = ""
            while (iterator.hasMoreElements()) {
                val zipEntry = iterator.nextElement()
                if (TextUtils.isEmpty(prefix)) {
                    prefix = zipEntry.name.split(File.separator)[0] + File.separator
                }
                val name = zipEntry.name.removePrefix(prefix)
                // The top-level directory entry itself becomes empty after stripping and is
                // skipped.
                if (name.isEmpty()) {
                    continue
                }
                val isDirectory = name.last() == '/'
                Log.d("fbn", name)
                val relativePath = comp + File.separator + name
                val newFile = File(relativePath)
                // Entries whose canonical path resolves outside the target folder, for example
                // through "..", are skipped.
                if (!newFile.canonicalPath.startsWith(baseDirPath)) {
                    continue
                }
                if (isDirectory) {
                    if (!newFile.exists()) {
                        newFile.mkdirs()
                    }
                    continue
                }
                val inputStream = zipFile.getInputStream(zipEntry)
                // Missing parent folders are created first, because a file entry can come before
                // its directory entry or without one.
                if (!newFile.exists()) {
                    newFile.parentFile.let { parent ->
                        if (!parent.exists()) parent.mkdirs()
                    }
                    newFile.createNewFile()
                }
                val outputStream = FileOutputStream(newFile)
                // A 1 MiB buffer is allocated for each extracted file.
                val buffer = ByteArray(1024 * 1024)
                try {
                    while (true) {
                        val len = inputStream.read(buffer)
                        if (len > 0) outputStream.write(buffer, 0, len)
                        else break
                    }
                } finally {
                    inputStream.close()
                    outputStream.close()
                }
            }
            zipFile.close()
            // The file index is refreshed before the adapter redraws, so the list shows the newly
            // unpacked files.
            LocalFileIndex.refreshFileStates()
            recyclerRef?.get()?.adapter?.notifyDataSetChanged()
        }

        override fun paused(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {
            Log.d("fbn", "paused")
        }

        override fun error(task: BaseDownloadTask, e: Throwable) {
            // The progress entry is dropped so the row no longer shows a running download, and
            // then a long toast with download_error is shown.
            progressByUrl.remove((task as DownloadTask).url)
            recyclerRef?.get()?.adapter?.notifyDataSetChanged()
            e.printStackTrace()
            Toast.makeText(CaptionApp.getInstance().applicationContext, CaptionApp.getInstance().applicationContext.resources.getText(R.string.download_error), Toast.LENGTH_LONG).show()
        }

        override fun progress(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {
            task as DownloadTask
            val url = task.url
            // Example: 512 of 2048 bytes gives 0.25.
            val progress = soFarBytes / totalBytes.toFloat()
            progressByUrl.put(url, progress)
            recyclerRef?.get()?.adapter?.notifyDataSetChanged()
            Log.d("fbn", "progress")
        }

        override fun connected(task: BaseDownloadTask?, url: String?, isContinue: Boolean, soFarBytes: Int, totalBytes: Int) {
            Log.d("fbn", "connected")
        }
    }
}
