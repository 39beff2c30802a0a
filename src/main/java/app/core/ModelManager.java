/*
 * Holds process-wide speech model state: the loaded model, the current language and a fixed list
 * of downloadable languages. download hands unpacking to one background task and returns at once,
 * with ModelLoadCallback swapping the model in and ErrorCallback reporting IOExceptions; loadModel
 * instead opens an already present folder on the calling thread. Both paths set model before
 * closing the old one and save the language's regcode under "rg".
 */
package app.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.language.download.LocalFileIndex;
import app.language.select.LanguageItem;
import org.vosk.Model;

public final class ModelManager {
    @NotNull
    public static final ModelManager instance = new ModelManager();
    @Nullable
    public static Model model;
    @NotNull
    public static final ArrayList<LanguageItem> languages;
    @NotNull
    public static LanguageItem currentLanguage;
    
    @NotNull
    public static final String baseUrl = "storage.googleapis.com/speech-models";
    
    private ModelManager() {
        super();
    }
    
    // Unpacks the model on a worker thread; the callbacks are posted back to the main looper.
    public final void download(@NotNull
    Context context, @NotNull
    LanguageItem language, @NotNull
    ResultCallback callBack) {
        String name = language.filename;
        ModelLoadCallback loadCallback = new ModelLoadCallback(language, callBack);
        ErrorCallback errorCallback = new ErrorCallback(callBack);
        // A new single-thread executor runs just this one task; calling shutdown right after
        // execute lets that task finish and then lets the thread end.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());
        executor.execute(new l.b.a.c(context, name, "model", handler, loadCallback, errorCallback));
        executor.shutdown();
    }
    
    public final void loadModel(@NotNull
    LanguageItem language) {
        // resolvePath turns the model folder name, such as "model-de", into the path handed to the
        // Model constructor.
        String path = LocalFileIndex.resolvePath(language.filename);
        try {
            Model previous = model;
            model = new Model(path);
            if (previous != null) previous.close();
        } catch (IOException e) {
            // A folder that holds no loadable model keeps the current model and language.
            e.printStackTrace();
            return;
        }
        // Remember the recognition language
        AudioCaptureController.prefs.edit().putString("rg", language.regcode).apply();
    }
    
    static {
        // English comes first with an empty URL and is the default current language.
        currentLanguage = new LanguageItem("model-en-us", "", "en");
        ArrayList<LanguageItem> l = new ArrayList<>();
        l.add(currentLanguage);
        // Each entry pairs a model folder name, an https archive under baseUrl and a language
        // code, e.g. model-de, vosk-model-small-de-0.15.zip, de-DE.
        l.add(new LanguageItem("model-cn", "https://" + baseUrl + "/vosk-model-small-cn-0.3.zip", "zh-Hans"));
        l.add(new LanguageItem("model-de", "https://" + baseUrl + "/vosk-model-small-de-0.15.zip", "de-DE"));
        l.add(new LanguageItem("model-es", "https://" + baseUrl + "/vosk-model-small-es-0.3.zip", "es"));
        l.add(new LanguageItem("model-it", "https://" + baseUrl + "/vosk-model-small-it-0.4.zip", "it-IT"));
        l.add(new LanguageItem("model-pt", "https://" + baseUrl + "/vosk-model-small-pt-0.3.zip", "pt-BR"));
        l.add(new LanguageItem("model-ru", "https://" + baseUrl + "/vosk-model-small-ru-0.22.zip", "ru-RU"));
        l.add(new LanguageItem("model-tr", "https://" + baseUrl + "/vosk-model-small-tr-0.3.zip", "tr-TR"));
        l.add(new LanguageItem("model-vn", "https://" + baseUrl + "/vosk-model-small-vn-0.3.zip", "vi-VN"));
        l.add(new LanguageItem("model-ja", "https://" + baseUrl + "/vosk-model-small-ja-0.22.zip", "ja-JP"));
        languages = l;
    }
}
