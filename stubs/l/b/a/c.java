// Stand-in for Vosk for Android's model storage task (called l.b.a.c by the app), because Vosk
// for Android is not served. It copies the model folder from the assets and opens it with the
// served org.vosk.Model.
package l.b.a;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Handler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.vosk.Model;

public final class c implements Runnable {
    private final Context context;
    private final String sourcePath;
    private final String targetPath;
    private final Handler handler;
    private final e_2.a<Model> onComplete;
    private final e_2.a<IOException> onError;

    @SuppressWarnings({"unchecked", "rawtypes"})
    public c(Context context, String sourcePath, String targetPath, Handler handler,
            e_2.a onComplete, e_2.a onError) {
        this.context = context;
        this.sourcePath = sourcePath;
        this.targetPath = targetPath;
        this.handler = handler;
        this.onComplete = onComplete;
        this.onError = onError;
    }

    @Override
    public void run() {
        File base = context.getExternalFilesDir(null);
        // Falls back to internal storage, whereas Vosk's storage service throws an IOException
        // when no external files folder exists.
        if (base == null) {
            base = context.getFilesDir();
        }
        File modelDir = new File(base, targetPath + "/" + sourcePath);
        Model model;
        try {
            // Copies on every run; Vosk compares a uuid file in the assets and the target and
            // skips the copy when they match.
            copyAssets(context.getAssets(), sourcePath, modelDir);
            model = new Model(modelDir.getAbsolutePath());
        } catch (IOException e) {
            handler.post(() -> onError.a(e));
            return;
        }
        handler.post(() -> onComplete.a(model));
    }

    /** Copies the asset at path (a file, or a folder with everything under it) to target. */
    private static void copyAssets(AssetManager assets, String path, File target) throws IOException {
        String[] children = assets.list(path);
        if (children != null && children.length > 0) {
            if (!target.isDirectory() && !target.mkdirs()) {
                throw new IOException("Cannot create folder " + target);
            }
            for (String child : children) {
                copyAssets(assets, path + "/" + child, new File(target, child));
            }
            return;
        }
        File parent = target.getParentFile();
        if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
            throw new IOException("Cannot create folder " + parent);
        }
        try (InputStream in = assets.open(path); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        }
    }
}
