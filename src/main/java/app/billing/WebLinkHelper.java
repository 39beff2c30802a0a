package app.billing;

import app.core.AudioCaptureController;

/**
 * Whether the privacy agreement was accepted, kept in the caption prefs.
 */
public final class WebLinkHelper {
    public static boolean hasRead = AudioCaptureController.prefs.getBoolean("has_read", false);

    public static void recordRead() {
        hasRead = true;
        AudioCaptureController.prefs.edit().putBoolean("has_read", true).apply();
    }
}
