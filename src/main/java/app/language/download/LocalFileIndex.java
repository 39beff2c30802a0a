/*
 * Records where each language model file lives as one state per filename in the static fileStates
 * map. refreshFileStates rebuilds that map from ModelManager.languages, and resolvePath builds the
 * files-dir path used for downloads. The adapter and click listeners read the map to choose
 * between offering a download and loading a model.
 */
package app.language.download;

import android.content.res.AssetManager;

import com.daltalor.android.CaptionApp;

import app.core.ModelManager;
import app.language.select.LanguageItem;


import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class LocalFileIndex {
    public static final LocalFileIndex INSTANCE = null;
    public static final HashMap<String, Integer> fileStates = new HashMap<>();
    /**
     * Resolved once when the class loads, so the application object must already exist the first
     * time this class is touched.
     */
    public static final String filesDirPath = CaptionApp.getCaptionApp().getFilesDir().getAbsolutePath();

    // Fills fileStates per file: 0 = bundled in the assets, 1 = in the files dir, -1 = missing.
    public static final void refreshFileStates() {
        // Cleared first so files no longer listed drop out; the map is partly filled while the
        // loop runs.
        fileStates.clear();
        Iterable<LanguageItem> languages = (Iterable<LanguageItem>) ModelManager.languages;
        ArrayList<String> filenames = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(languages, 10));
        for (LanguageItem language : languages) {
            filenames.add(language.filename);
        }

        for (String name : filenames) {
            Map<String, Integer> states = fileStates;
            AssetManager assets = CaptionApp.getCaptionApp().getAssets();
            Intrinsics.checkNotNullExpressionValue(assets, "CaptionApp.captionApp.getAssets()");
            boolean inAssets = false;
            try {
                // The asset root is listed anew for each file and compared with the trimmed name.
                // A listing error is printed and counts as not bundled, so the files-dir check
                // still runs.
                for (String asset : assets.list("")) {
                    if (Intrinsics.areEqual(asset, name.trim())) {
                        inAssets = true;
                        break;
                    }
                }
            }
            catch (IOException e) {
                e.printStackTrace();
            }

            // Bundled wins over stored: a file in both places gets state 0.
            states.put(name, inAssets ? 0 : (!new File(LocalFileIndex.filesDirPath + File.separator + name).exists() ? -1 : 1));
        }
    }

    public static final String resolvePath(String filename) {
        Intrinsics.checkNotNullParameter(filename, "filename");
        return LocalFileIndex.filesDirPath + File.separator + filename;
    }
}
