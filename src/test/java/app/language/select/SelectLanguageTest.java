/*
 * Runs SelectLanguageActivity against a real download. An in-memory zip is served by a local
 * HttpServer, a LanguageItem is added to ModelManager.languages, LocalFileIndex is refreshed and
 * the downloader's own service is bound by hand. The test reads row icons through row() and
 * stateIcon(), then starts the download from the dialog. It checks that a recycled row does not
 * reopen the dialog, then polls until the unzipped file appears and the state turns finished.
 */
package app.language.select;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.daltalor.android.R;
import com.daltalor.android.select.SelectLanguageActivity;
import com.liulishuo.filedownloader.services.FileDownloadService;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.core.ModelManager;
import app.language.download.LocalFileIndex;

@RunWith(RobolectricTestRunner.class)
public class SelectLanguageTest {
    private static LanguageViewHolder row(RecyclerView rv, int position) {
        // Robolectric does not lay the list out by itself, so this scrolls, runs queued work, then
        // measures and lays out at 480 by 800 before asking for the holder; it can still return
        // null if the position was not laid out.
        rv.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        rv.measure(0, 0);
        rv.layout(0, 0, 480, 800);
        return (LanguageViewHolder) rv.findViewHolderForAdapterPosition(position);
    }

    private static int stateIcon(RecyclerView rv, int position) {
        ImageView icon = row(rv, position).stateIcon;
        assertEquals(View.VISIBLE, icon.getVisibility());
        // The resource id the drawable was created from tells which state icon is shown.
        return shadowOf(icon.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void listsStatesAndDownloadsMissingModel() throws Exception {
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(zip)) {
            out.putNextEntry(new ZipEntry("m/"));
            // The file is expected at model-test/conf/m/a.txt: only the top folder m is replaced
            // by the item's name, and the nested m stays.
            out.putNextEntry(new ZipEntry("m/conf/m/a.txt")); // a nested folder named like the top one
            out.write("model".getBytes());
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/m.zip", ex -> {
            ex.sendResponseHeaders(200, zip.size());
            ex.getResponseBody().write(zip.toByteArray());
            ex.close();
        });
        server.start();
        Application app = RuntimeEnvironment.getApplication();
        // A model-de folder is created before the index refresh; row 2 is later expected to show
        // the finished icon.
        new File(app.getFilesDir(), "model-de").mkdirs();
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/m.zip";
        LanguageItem item = new LanguageItem("model-test", url, "fr");
        ModelManager.languages.add(item);
        // Refreshed after both the folder and the new item exist, so fileStates reflects them.
        LocalFileIndex.refreshFileStates();
        int last = ModelManager.languages.size() - 1;

        // The downloader's own service, bound as the device would bind it.
        Class<FileDownloadService.SeparateProcessService> cls = FileDownloadService.SeparateProcessService.class;
        // Binding to this component returns the service's own binder, so the downloader gets a
        // working connection inside the test.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, cls),
                Robolectric.buildService(cls).create().get().onBind(new Intent(app, cls)));

        SelectLanguageActivity activity = Robolectric.buildActivity(SelectLanguageActivity.class).setup().get();
        RecyclerView rv = activity.findViewById(R.id.rv);
        assertEquals(ModelManager.languages.size(), rv.getAdapter().getItemCount());
        assertEquals(R.drawable.ic_selected, shadowOf(row(rv, 0).selectIcon.getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.ic_download_finish, stateIcon(rv, 2));
        assertEquals(R.drawable.ic_download, stateIcon(rv, last));

        LanguageAdapter adapter = (LanguageAdapter) rv.getAdapter();
        // A holder bound to the last item before the download; rebinding it during the download
        // mimics a row recycled mid-download.
        LanguageViewHolder recycled = (LanguageViewHolder) adapter.onCreateViewHolder(rv, 0);
        adapter.onBindViewHolder(recycled, last);
        row(rv, last).stateIcon.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(item.displayName, ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        assertTrue(((TextView) dialog.findViewById(android.R.id.message)).getText().toString().contains("30M~50M"));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(View.VISIBLE, row(rv, last).progressBar.getVisibility());
        adapter.onBindViewHolder(recycled, last); // a row bound before the download, recycled during it
        recycled.itemView.performClick();
        // Clicking the recycled row during the download must not open a new dialog.
        assertSame(dialog, ShadowDialog.getLatestDialog());

        File unzipped = new File(app.getFilesDir(), "model-test/conf/m/a.txt");
        // Download and unzip run off the main thread, so the loop waits up to 20 seconds,
        // advancing the main looper 50 ms each round for their callbacks.
        for (long end = System.currentTimeMillis() + 20000; !unzipped.exists() && System.currentTimeMillis() < end; ) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue(unzipped.exists());
        // Once the files are in place, fileStates holds 1 for the item name.
        assertEquals(Integer.valueOf(1), LocalFileIndex.fileStates.get("model-test"));
        assertEquals(R.drawable.ic_download_finish, stateIcon(rv, last));
        server.stop(0);
    }
}
