/*
 * Runs the checks needed before the background caption service can start, then starts it.
 * startCapture is the entry point. It toggles a BgService that is already running. Otherwise it
 * checks, in order, the paid translation state, the RECORD_AUDIO permission, the overlay
 * permission and, on API 29+ with audio source "1", screen-capture consent. Each unmet check shows
 * a dialog or a system screen and returns false. The permission, capture and decline callbacks
 * built with this controller then call startCapture again. The consent result is held in
 * requestCode and resultData until the service starts, and is then cleared.
 */
package app.core;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.projection.MediaProjectionManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.daltalor.android.BgService;
import com.daltalor.android.CaptionApp;
import com.daltalor.android.R;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import app.billing.BillUtils;
import app.billing.TranslateUnlockedEvent;

import java.lang.ref.WeakReference;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class AudioCaptureController {
    public final MainFragment fragment;
    /**
     * Request code passed with the overlay-permission settings screen that startCapture opens.
     */
    public final int overlayRequestCode;
    public ActivityResultLauncher<String> permissionLauncher;
    public ActivityResultLauncher<Intent> captureLauncher;
    /**
     * Result code of the latest screen-capture consent, set by CaptureResultCallback. It is null
     * when no consent is held and is reset after the service starts.
     */
    public Integer requestCode;
    /**
     * Data intent of that consent, set together with requestCode and cleared at the same point.
     */
    public Intent resultData;
    /**
     * Set to true by EnableFlagRunnable half a second after the overlay settings screen is opened.
     */
    public boolean overlayWaited;
    /**
     * True once a consent result has arrived. It is cleared when toggleRecognition on the running
     * service returns true.
     */
    public boolean captureStarted;
    /**
     * The buy-translation dialog while it is shown. OverlayDismissListener nulls it on dismiss.
     */
    public Dialog translateDialog;
    /**
     * Shared "caption" preferences, opened once in the static initializer. This class reads the
     * keys "tl", "rg" and "audio_source".
     */
    public static final SharedPreferences prefs;
    public static final AudioCaptureController companion;

    public AudioCaptureController(final MainFragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        this.fragment = fragment;
        this.overlayRequestCode = 10086;
        // Both launchers are registered in the constructor because AndroidX allows activity-result
        // registration only before the fragment is created. The controller must therefore be built
        // early in the fragment's lifecycle.
        ActivityResultLauncher<String> permissionLauncher = fragment.registerForActivityResult(new ActivityResultContracts.RequestPermission(), new PermissionResultCallback(this));
        Intrinsics.checkNotNullExpressionValue(permissionLauncher, "fragment.registerForActi…tivity())\n        }\n    }");
        this.permissionLauncher = permissionLauncher;
        ActivityResultLauncher<Intent> captureLauncher = fragment.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new CaptureResultCallback(this));
        Intrinsics.checkNotNullExpressionValue(captureLauncher, "fragment.registerForActi…        )\n        }\n    }");
        this.captureLauncher = captureLauncher;
    }

    /**
     * Returns true when the service is started by this call, or when a running service returns
     * true from toggleRecognition. False means a dialog or system screen was shown instead.
     */
    public final boolean startCapture(final Activity context) {
        boolean result;
        decide: {
            Intrinsics.checkNotNullParameter(context, "activity");
            WeakReference<BgService> reference = BgService.instance;
            BgService service = reference != null ? reference.get() : null;
            // A live service means capture already exists, so this call toggles it rather than
            // starting another.
            if (service != null) {
                result = service.toggleRecognition(context);
                if (result) {
                    this.captureStarted = false;
                }

                return result;
            }

            BillUtils billUtils = BillUtils.INSTANCE;
            // If translation is not bought but a target language is set, the purchase is offered
            // first. Buying registers for the unlock event. Declining writes "none" to "tl" and
            // retries, and the retry skips this branch.
            if (!BillUtils.translateEnabled) {
                String lang = prefs.getString("tl", "none");
                Intrinsics.checkNotNull(lang);
                Intrinsics.checkNotNullExpressionValue(lang, "sp.getString(\"tl\", \"none\")!!");
                if (!Intrinsics.areEqual(lang, "none")) {
                    MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(context, R.style.AlertDialogMaterialTheme);
                    String text = context.getString(R.string.buy_translate_service);
                    builder.setTitle(text);
                    text = context.getString(R.string.buy_translate_service_msg);
                    builder.setMessage(text);
                    text = context.getString(R.string.buy);
                    builder.setPositiveButton(text, new BuyTranslateClickListener(this, context));
                    text = context.getString(R.string.no_thanks);
                    builder.setNegativeButton(text, new DeclineTranslateClickListener(this, context));
                    DialogInterface.OnDismissListener dismissListener = new OverlayDismissListener(this);
                    builder.setOnDismissListener(dismissListener);
                    Dialog dialog = builder.create();
                    dialog.show();
                    // Kept so that changeUiEvent can dismiss the dialog when the unlock event
                    // arrives.
                    this.translateDialog = dialog;
                    return false;
                }
            }

            boolean granted = false;
            // checkSelfPermission returns 0 (PERMISSION_GRANTED) when the permission is held.
            // Otherwise the Permit button asks through permissionLauncher, and its result
            // re-enters this method.
            if (ContextCompat.checkSelfPermission(context, "android.permission.RECORD_AUDIO") != 0) {
                DialogInterface.OnClickListener listener = new RecordPermissionClickListener(this);
                String title = context.getString(R.string.request_permisson);
                Intrinsics.checkNotNullExpressionValue(title, "context.getString(R.string.request_permisson)");
                this.showPermissionDialog(context, listener, title);
                result = granted;
            } else {
                // Below API 23 overlays need no runtime grant, so granted becomes true.
                if (Build.VERSION.SDK_INT >= 23 && !Settings.canDrawOverlays(context)) {
                    Intent overlayIntent = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION");
                    overlayIntent.setData(Uri.parse(Intrinsics.stringPlus("package:", context.getPackageName())));
                    // The settings screen is only opened here and this call then returns false.
                    // Its result comes back to the activity under overlayRequestCode.
                    context.startActivityForResult(overlayIntent, this.overlayRequestCode);
                    (new Handler(Looper.getMainLooper())).postDelayed(
                        new EnableFlagRunnable(this), 500L
                    );
                    granted = false;
                } else {
                    granted = true;
                }

                if (granted && Build.VERSION.SDK_INT >= 29) {
                    String source = prefs.getString("audio_source", "none");
                    Intrinsics.checkNotNull(source);
                    Intrinsics.checkNotNullExpressionValue(source, "sp.getString(\"audio_source\", \"none\")!!");
                    // Source "1" needs screen-capture consent. Example: on the first call
                    // captureStarted is false, so the consent screen opens and false is returned.
                    // CaptureResultCallback then stores the result, sets captureStarted and calls
                    // again, which yields true.
                    if (Intrinsics.areEqual(source, "1")) {
                        if (!this.captureStarted || this.resultData == null) {
                            MediaProjectionManager manager = context.getSystemService(MediaProjectionManager.class);
                            this.captureLauncher.launch(manager.createScreenCaptureIntent(), null);
                            result = false;
                            break decide;
                        }

                        result = true;
                        break decide;
                    }
                }

                result = granted;
            }
        }

        // The service gets the consent result twice: once as the "req" and "int" extras, and once
        // through the static BgService.projectionResult. Both are null when no consent was needed.
        if (result) {
            Intent intent = new Intent(this.fragment.requireActivity(), BgService.class);
            intent.putExtra("req", this.requestCode);
            intent.putExtra("int", this.resultData);
            BgService.projectionResult = new Pair<>(this.requestCode, this.resultData);
            if (Build.VERSION.SDK_INT >= 26) {
                this.fragment.requireActivity().startForegroundService(intent);
            } else {
                this.fragment.requireActivity().startService(intent);
            }

            // Cleared so that a consent result is handed over only once. captureStarted stays
            // true, but resultData is now null, so the next call with source "1" launches the
            // consent screen again.
            this.requestCode = null;
            this.resultData = null;
            return true;
        } else {
            return false;
        }
    }

    /**
     * Builds a two-button dialog: Cancel only dismisses it, and Permit dismisses it and then runs
     * lis.
     */
    public final void showPermissionDialog(Context context, DialogInterface.OnClickListener lis, String title) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(lis, "lis");
        Intrinsics.checkNotNullParameter(title, "title");
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        DialogInterface.OnClickListener dismissLis = new DismissClickListener();
        String cancelText = context.getString(R.string.cancel);
        builder.setNegativeButton(cancelText, dismissLis);
        DialogInterface.OnClickListener chainedLis = new ChainedDismissClickListener(lis);
        String permitText = context.getString(R.string.permit);
        builder.setPositiveButton(permitText, chainedLis);
        builder.create().show();
    }

    public static final boolean isQOrLater() {
        return Build.VERSION.SDK_INT >= 29;
    }

    /**
     * Never returns null. A missing key yields "none", and a stored null would throw in
     * checkNotNull.
     */
    public static final String getAudioSource() {
        String source = prefs.getString("audio_source", "none");
        Intrinsics.checkNotNull(source);
        Intrinsics.checkNotNullExpressionValue(source, "sp.getString(\"audio_source\", \"none\")!!");
        return source;
    }

    /**
     * Falls back to "en" when "rg" is unset.
     */
    public static final String getRecognitionLanguage() {
        String language = prefs.getString("rg", "en");
        Intrinsics.checkNotNull(language);
        Intrinsics.checkNotNullExpressionValue(language, "sp.getString(\"rg\", \"en\")!!");
        return language;
    }

    public static final String getTranslateLanguage() {
        String language = prefs.getString("tl", "none");
        Intrinsics.checkNotNull(language);
        Intrinsics.checkNotNullExpressionValue(language, "sp.getString(\"tl\", \"none\")!!");
        return language;
    }

    /**
     * Delivered on the main thread while the controller is registered, which
     * BuyTranslateClickListener does. Dismissing the dialog fires OverlayDismissListener, which
     * unregisters the controller.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void changeUiEvent(TranslateUnlockedEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        Dialog dialog = this.translateDialog;
        if (dialog != null) {
            dialog.dismiss();
        }

    }

    static {
        companion = null;
        // Opened once at class load through the application context, with mode 0 (MODE_PRIVATE).
        prefs = CaptionApp.getInstance().getApplicationContext().getSharedPreferences("caption", 0);
    }
}
