/*
 * Success callback for model loading: makes the loaded model the shared ModelManager.model, closes
 * the one it replaces, saves the language's regcode under "rg", then reports success.
 */
package app.core;

import app.language.select.LanguageItem;
import org.vosk.Model;

public final class ModelLoadCallback implements l.b.a.e_2.a {
    public final LanguageItem language;
    public final ResultCallback callBack;

    public ModelLoadCallback(LanguageItem languageItem, ResultCallback resultCallback) {
        this.language = languageItem;
        this.callBack = resultCallback;
    }

    @Override
    public final void a(Object obj) {
        Model loaded = (Model) obj;
        Model previous = ModelManager.model;
        ModelManager.model = loaded;
        // Closing only after the swap means the field never refers to a closed model.
        if (previous != null) previous.close();
        // Remember the recognition language
        AudioCaptureController.prefs.edit().putString("rg", language.regcode).apply();
        callBack.onSuccess();
    }
}
