package app.core;

import com.daltalor.android.CaptionApp;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Shared completion callback for ads SDK initialization. It reads the CaptionApp instance and does
 * nothing with the status.
 */
public final class AppInitListener implements OnInitializationCompleteListener {
    public static final AppInitListener INSTANCE = new AppInitListener();

    @Override
    public final void onInitializationComplete(InitializationStatus status) {
        CaptionApp app = CaptionApp.getCaptionApp();
    }
}
