/*
 * Covers translation from the main page: what the caption switch does without a subscription,
 * picking a language once translation is bought, and a live caption replaced by text from a local
 * TranslationServer. buyTranslation() pushes an owned "translate" purchase through
 * PlaceholderCallback.INSTANCE, the same path billing reports through.
 */
package app.core;

import static org.junit.Assert.*;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.daltalor.android.BgService;
import com.daltalor.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

import app.stub.TranslationServer;

@RunWith(RobolectricTestRunner.class)
public class TranslationTest extends MainScreenTest {
    static void buyTranslation() throws Exception {
        Purchase purchase = new Purchase("{\"productId\":\"translate\",\"purchaseToken\":\"t\",\"purchaseState\":0,\"acknowledged\":true}", "sig");
        PlaceholderCallback.INSTANCE.onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(0).build(),
                Collections.singletonList(purchase));
        idle();
    }

    @Test
    public void withoutSubscriptionNoThanksResetsLanguageAndStarts() {
        put("audio_source", "0");
        put("tl", "fr");
        allowCapture();
        click(R.id.ic_switch_fl);
        assertEquals(str(R.string.buy_translate_service), dialogText(R.id.alertTitle));
        assertNull(startedService());

        press(DialogInterface.BUTTON_NEGATIVE);
        // Declining resets the language to "none", and captions still start.
        assertEquals("none", AudioCaptureController.getTranslateLanguage());
        assertServiceStarted();
    }

    @Test
    public void withSubscriptionChoosingALanguageSavesIt() throws Exception {
        buyTranslation();
        click(R.id.translate_switch); // the row is GONE until the next start, its listener is set
        AlertDialog dialog = (AlertDialog) dialog();
        // The position is looked up in LanguageTable.isoCodes rather than fixed, and languageNames
        // is read at the same index for the expected label.
        int fr = Arrays.asList(LanguageTable.isoCodes).indexOf("fr");
        dialog.getListView().performItemClick(null, fr, fr);
        idle();
        assertEquals("fr", AudioCaptureController.getTranslateLanguage());
        assertEquals(LanguageTable.languageNames[fr], text(activity.findViewById(R.id.translate_switch), R.id.language));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void captionIsReplacedByTheServersTranslation() throws Exception {
        TranslationServer server = TranslationServer.start();
        try {
            buyTranslation();
            put("tl", "fr");
            put("server_url", server.baseUrl());
            BgService service = Robolectric.buildService(BgService.class).create().get();
            service.addFloatView(service);
            service.onPartialResult("{\"partial\":\"good morning\"}");
            // The translation comes back through the server off the main thread, so the loop waits
            // up to 200 rounds of 50 ms (10 seconds) and idles each round so the posted text
            // update runs.
            for (int i = 0; i < 200 && !service.floatView.getText().toString().startsWith("[fr]"); i++) {
                Thread.sleep(50);
                idle();
            }
            assertEquals("[fr] good morning", service.floatView.getText().toString());
        } finally {
            // The server is stopped even when the assertion fails, so it does not outlive the
            // test.
            server.stop();
        }
    }
}
