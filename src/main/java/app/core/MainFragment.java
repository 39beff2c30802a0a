/*
 * Runs the main screen. It styles and wires the rows of fragment_main, shows in the capture switch
 * whether BgService has a live recognizer, and shows the current audio source and translation
 * language. Choices go out through AudioCaptureController and the "tl" preference, and onResume
 * and the update methods read them back into the labels. Listener classes in this package hold the
 * fragment and write languageDialog and pendingLanguage, which onTranslatePurchase reads once a
 * purchase unlocks translation. Banner and interstitial ads are gated by
 * AppOpenManager.shouldSkipAd.
 */
package app.core;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daltalor.android.BgService;
import com.daltalor.android.CaptionApp;
import com.daltalor.android.ad.AppOpenManager;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import app.ad.pop.InterstitialLoadCallback;
import app.ad.pop.PopAdHolder;
import app.ad.pop.PopAdLoader;
import app.billing.BillUtils;
import app.billing.TranslateUnlockedEvent;
import app.billing.LayoutUtils;
import app.billing.WebLinkHelper;
import app.ui.source.SourceAdapter;

import java.lang.ref.WeakReference;
import java.util.LinkedHashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

/**
 * Main screen with the capture switch, audio source, translation language and ads. It handles
 * FlagHolder and TranslateUnlockedEvent events on the main thread between registration in
 * onViewCreated and onDestroyView.
 */
public final class MainFragment extends Fragment {
  public static final int REQUEST_CODE = 0;
  /**
   * Created along with the fragment. onResume uses it to resume capture, and onDestroyView clears
   * its translateDialog and unregisters it from EventBus.
   */
  public final AudioCaptureController settings = new AudioCaptureController(this);
  /**
   * DialogCancelListener sets this to null. While it is non-null, onTranslatePurchase saves
   * pendingLanguage and dismisses it.
   */
  public Dialog languageDialog;
  /**
   * Position in the LanguageTable arrays that was chosen while translation was locked; 0 means
   * nothing is pending.
   */
  public int pendingLanguage;
  /**
   * Keyed by view id. Only hits are stored, and onDestroyView clears the map so views from a destroyed layout
   * are not handed back.
   */
  public Map<Integer, View> viewCache = new LinkedHashMap<Integer, View>();

  /**
   * Returns null when the root view getView() is absent or the id is not in it. Callers cast and
   * dereference the result directly, so every id they pass must exist in fragment_main.
   */
  public View findViewCached(int id) {
    Map<Integer, View> cache = viewCache;
    View view = cache.get(id);
    // Misses are not cached, so a lookup made before the view exists is tried again on the next
    // call.
    if (view == null) {
      View rv = this.getView();
      if (rv != null) {
        view = rv.findViewById(id);
        if (view != null) {
          cache.put(id, view);
          return view;
        }
      }
      return null;
    }
    return view;
  }

  /**
   * Draws the capture switch as on or off and, when it is on, tries to show or preload an
   * interstitial. It runs from onViewCreated and again on every FlagHolder event.
   */
  public final void updateSwitchState() {
    boolean start = false;
    WeakReference<BgService> instance = BgService.instance;
    if (instance != null) {
      BgService bgService = instance.get();
      // On means the service is alive and its recognizerService is non-null. A null or cleared
      // weak reference counts as off.
      if (bgService != null && (bgService.recognizerService == null ? 1 : 0) == 0) start = true;
    }

    if (start) {
      ((ImageView) this.findViewCached(com.daltalor.android.R.id.ic_switch))
          .setImageResource(com.daltalor.android.R.drawable.ic_switch_on);
      FrameLayout frameLayout = (FrameLayout) this.findViewCached(com.daltalor.android.R.id.ic_switch_fl);
      int color = getResources().getColor(com.daltalor.android.R.color.colorP);
      GradientDrawable gradientDrawable = new GradientDrawable();
      gradientDrawable.setShape(GradientDrawable.OVAL);
      gradientDrawable.setColor(color);
      gradientDrawable.setCornerRadius(100f);
      frameLayout.setBackground(gradientDrawable);
      FragmentActivity activity = this.requireActivity();
      Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
      Intrinsics.checkNotNullParameter(activity, "activity");
      // Ads are considered only when AppOpenManager does not skip them and WebLinkHelper.hasRead
      // is set.
      if (!AppOpenManager.shouldSkipAd() && WebLinkHelper.hasRead) {
        // A preloaded ad is shown if it has not been shown yet or the app start is stale.
        // Otherwise a new one is requested, and its result goes to InterstitialLoadCallback.
        if (PopAdHolder.interstitialAd != null
            && (AppOpenManager.isAppStartStale()
                || !PopAdHolder.adShown)) {
          InterstitialAd interstitialAd = PopAdHolder.interstitialAd;
          Intrinsics.checkNotNull(interstitialAd);
          // The callback is attached before show so that full-screen content events reach
          // PopAdLoader.
          interstitialAd.setFullScreenContentCallback(new PopAdLoader());
          interstitialAd.show(activity);
        } else if (!AppOpenManager.shouldSkipAd()) {
          AdRequest.Builder builder = new AdRequest.Builder();
          AdRequest request = builder.build();
          Intrinsics.checkNotNullExpressionValue(request, "Builder().build()");
          InterstitialAd.load(
              CaptionApp.getInstance(),
              "ca-app-pub-0000000000000000/0000000000",
              request,
              new InterstitialLoadCallback());
        }
      }
    } else {
      ((ImageView) this.findViewCached(com.daltalor.android.R.id.ic_switch))
          .setImageResource(com.daltalor.android.R.drawable.ic_switch);
      FrameLayout frameLayout = (FrameLayout) this.findViewCached(com.daltalor.android.R.id.ic_switch_fl);
      int color = Color.parseColor("#BBC0D0");
      GradientDrawable gradientDrawable = new GradientDrawable();
      gradientDrawable.setShape(GradientDrawable.OVAL);
      gradientDrawable.setColor(color);
      gradientDrawable.setCornerRadius(100f);
      frameLayout.setBackground(gradientDrawable);
    }
    ((FrameLayout) this.findViewCached(com.daltalor.android.R.id.ic_switch_fl))
        .setOnClickListener(new StartCaptureClickListener(this));
  }

  /**
   * position indexes LanguageTable.isoCodes, so it must lie in 0..44. Position 0 stores "none",
   * and position 1 stores the en entry's value. updateTranslateLanguage then redraws the label
   * from the saved code.
   */
  public final void saveLanguage(int position) {
    AudioCaptureController companion =
        AudioCaptureController.companion;
    String lang = LanguageTable.isoCodes[position];
    Intrinsics.checkNotNullExpressionValue(lang, "LanguageTable.isoCodes[position]");
    AudioCaptureController.prefs.edit().putString("tl", lang).apply();
    updateTranslateLanguage();
  }

  /**
   * Lists audio sources. dialogRef goes to the callback while still empty and is filled only after
   * builder.create(), so the callback must tolerate a null dialog. startCapturing decides whether a
   * successful pick also starts capture.
   */
  public final void showLanguageDialog(boolean startCapturing) {
    LayoutInflater inflater = getLayoutInflater();
    Intrinsics.checkNotNullExpressionValue(inflater, "layoutInflater");
    View view = inflater.inflate(com.daltalor.android.R.layout.layout_rv, null);
    Ref.ObjectRef<Dialog> dialogRef = new Ref.ObjectRef<>();
    RecyclerView recyclerView = (RecyclerView) view.findViewById(com.daltalor.android.R.id.rv);
    recyclerView.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false));
    RecyclerView recyclerView2 = recyclerView;
    LanguageDialogCallback callback = new LanguageDialogCallback(dialogRef, startCapturing, this);
    SourceAdapter sourceAdapter = new SourceAdapter(callback);
    recyclerView2.setAdapter(sourceAdapter);

    AlertDialog.Builder builder = new AlertDialog.Builder(this.requireContext());
    builder.setView(view);
    builder.setTitle(getString(com.daltalor.android.R.string.select_audio_source));
    // The dialog is not stored in languageDialog, so DialogCancelListener and onTranslatePurchase
    // never touch it; only the callback dismisses it.
    dialogRef.element = builder.create();

    dialogRef.element.show();
  }

  @Override
  public void onDestroyView() {
    // Unregisters both this fragment and settings, matching the registration in onViewCreated.
    // settings.translateDialog is dropped first.
    EventBus.getDefault().unregister(this);
    AudioCaptureController settings = this.settings;
    settings.translateDialog = null;
    EventBus.getDefault().unregister(settings);
    super.onDestroyView();
    this.viewCache.clear();
  }

  @Override
  public void onResume() {
    super.onResume();
    AudioCaptureController audioCaptureController = this.settings;
    Context context = this.requireContext();
    Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
    // resume capturing once the user has come back from the overlay permission screen
    if (audioCaptureController.overlayWaited) {
      // The flag is cleared before the permission check, so capture is tried once per return from
      // the settings screen even if the permission is still denied.
      audioCaptureController.overlayWaited = false;
      if (Settings.canDrawOverlays(context)) {
        audioCaptureController.startCapture((Activity) context);
      }
      Settings.canDrawOverlays(context);
    }
    this.updateAdVisibility();
    TextView textView = (TextView) this.findViewCached(com.daltalor.android.R.id.recognize_language);
    Map<String, LabelPair> languages = LanguageTable.languages;
    AudioCaptureController companion =
        AudioCaptureController.companion;
    // An unknown recognition code, or a pair with a null name, leaves the label empty instead of
    // failing.
    LabelPair labelPair = languages.get(AudioCaptureController.getRecognitionLanguage());
    String text = "";
    if (labelPair != null) {
      String localizedName = labelPair.name;
      if (localizedName != null) text = localizedName;
    }
    textView.setText((CharSequence) text);
    // Both labels are refreshed on every resume, so choices saved while the fragment was paused
    // appear.
    this.updateRecognizeSource();
    this.updateTranslateLanguage();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(view, "view");
    // This is paired with the unregister in onDestroyView. EventBus throws if the same subscriber
    // registers twice, so the two calls must stay balanced.
    EventBus.getDefault().register(this);
    AudioCaptureController companion =
        AudioCaptureController.companion;
    // The audio source row is shown and clickable only when isQOrLater() is true. Otherwise it is
    // hidden and gets no listener.
    if (AudioCaptureController.isQOrLater()) {
      this.findViewCached(com.daltalor.android.R.id.select_source).setVisibility(View.VISIBLE);
      this.findViewCached(com.daltalor.android.R.id.select_source).setOnClickListener(new HideClickListener(this));
    } else {
      this.findViewCached(com.daltalor.android.R.id.select_source).setVisibility(View.GONE);
    }
    // The remove_ad, select_source, translate_switch and why_i_can_see rows get white rectangles
    // with a 10dp corner radius. language3 and layout_switch below use their own colour and
    // radius.
    View view2 = this.findViewCached(com.daltalor.android.R.id.remove_ad);
    LayoutUtils gradientWrapper = LayoutUtils.INSTANCE;
    int dp10 = LayoutUtils.TEN_DP;
    GradientDrawable gradientDrawable = new GradientDrawable();
    gradientDrawable.setShape(GradientDrawable.RECTANGLE);
    gradientDrawable.setColor(Color.WHITE);
    gradientDrawable.setCornerRadius(dp10);
    view2.setBackground(gradientDrawable);
    View view3 = this.findViewCached(com.daltalor.android.R.id.select_source);
    GradientDrawable gradientDrawable2 = new GradientDrawable();
    gradientDrawable2.setShape(GradientDrawable.RECTANGLE);
    gradientDrawable2.setColor(Color.WHITE);
    gradientDrawable2.setCornerRadius(dp10);
    view3.setBackground(gradientDrawable2);
    View view4 = this.findViewCached(com.daltalor.android.R.id.translate_switch);
    GradientDrawable gradientDrawable3 = new GradientDrawable();
    gradientDrawable3.setShape(GradientDrawable.RECTANGLE);
    gradientDrawable3.setColor(Color.WHITE);
    gradientDrawable3.setCornerRadius(dp10);
    view4.setBackground(gradientDrawable3);
    View view5 = this.findViewCached(com.daltalor.android.R.id.why_i_can_see);
    GradientDrawable gradientDrawable4 = new GradientDrawable();
    gradientDrawable4.setShape(GradientDrawable.RECTANGLE);
    gradientDrawable4.setColor(Color.WHITE);
    gradientDrawable4.setCornerRadius(dp10);
    view5.setBackground(gradientDrawable4);
    ConstraintLayout constraintLayout = (ConstraintLayout) this.findViewCached(com.daltalor.android.R.id.language3);
    int seperateColor = Color.parseColor("#f8f8f8");
    float dp48 = LayoutUtils.FORTY_EIGHT_DP;
    GradientDrawable gradientDrawable5 = new GradientDrawable();
    gradientDrawable5.setShape(GradientDrawable.RECTANGLE);
    gradientDrawable5.setColor(seperateColor);
    gradientDrawable5.setCornerRadius(dp48);
    constraintLayout.setBackground(gradientDrawable5);
    View view6 = this.findViewCached(com.daltalor.android.R.id.layout_switch);
    float dp14 = LayoutUtils.FOURTEEN_DP;
    GradientDrawable gradientDrawable6 = new GradientDrawable();
    gradientDrawable6.setShape(GradientDrawable.RECTANGLE);
    gradientDrawable6.setColor(Color.WHITE);
    gradientDrawable6.setCornerRadius(dp14);
    view6.setBackground(gradientDrawable6);
    ((TextView) ((View) this.findViewCached(com.daltalor.android.R.id.translate_switch))
            .findViewById(com.daltalor.android.R.id.hint1))
        .setText(this.getString(com.daltalor.android.R.string.translate_language_as));
    ((TextView) ((View) this.findViewCached(com.daltalor.android.R.id.remove_ad))
            .findViewById(com.daltalor.android.R.id.hint1))
        .setText(this.getString(com.daltalor.android.R.string.rewmove_ads));
    ((TextView) ((View) this.findViewCached(com.daltalor.android.R.id.select_source))
            .findViewById(com.daltalor.android.R.id.hint1))
        .setText(this.getString(com.daltalor.android.R.string.audio_source));
    ((TextView) ((View) this.findViewCached(com.daltalor.android.R.id.why_i_can_see))
            .findViewById(com.daltalor.android.R.id.hint1))
        .setText(this.getString(com.daltalor.android.R.string.why_i_can_see));
    this.findViewCached(com.daltalor.android.R.id.why_i_can_see).setOnClickListener(new ListenHintClickListener(this));
    this.findViewCached(com.daltalor.android.R.id.remove_ad).setOnClickListener(new PurchaseClickListener(this));
    this.findViewCached(com.daltalor.android.R.id.translate_switch)
        .setOnClickListener(new LanguageSelectClickListener(this, view));
    ((ConstraintLayout) this.findViewCached(com.daltalor.android.R.id.language3))
        .setOnClickListener(new OpenLanguageListener(this));
    // The listener is set before loadAd, so a failed load is logged through AdLogListener.
    AdRequest.Builder builder = new AdRequest.Builder();
    AdRequest request = builder.build();
    ((AdView) this.requireView().findViewById(com.daltalor.android.R.id.adView)).setAdListener(new AdLogListener());
    ((AdView) this.requireView().findViewById(com.daltalor.android.R.id.adView)).loadAd(request);
    // Draws the switch for the current service state; later changes come through changeUiEvent.
    this.updateSwitchState();
    // 8 is View.GONE, so without the unlock the translate row is hidden and takes no space.
    if (!BillUtils.translateEnabled) {
      this.findViewCached(com.daltalor.android.R.id.translate_switch).setVisibility(8);
    }
    Log.d("fbn", Intrinsics.stringPlus("", BillUtils.translateEnabled));
  }

  /**
   * Delivered on the main thread, and only while a language dialog is set. A pending position
   * above 0 is saved first, and then the dialog is dismissed.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public final void onTranslatePurchase(TranslateUnlockedEvent event) {
    Intrinsics.checkNotNullParameter(event, "event");
    if (this.languageDialog != null) {
      int position = this.pendingLanguage;
      if (position > 0) {
        this.saveLanguage(position);
      }
      Dialog dialog = this.languageDialog;
      Intrinsics.checkNotNull(dialog);
      dialog.dismiss();
    }
  }

  /**
   * A source of "0" shows the microphone label and "1" the internal audio label. Any other value,
   * including null, leaves the text empty.
   */
  public final void updateRecognizeSource() {
    TextView textView =
        (TextView) this.findViewCached(com.daltalor.android.R.id.select_source)
            .findViewById(com.daltalor.android.R.id.language);
    AudioCaptureController companion =
        AudioCaptureController.companion;
    String str = AudioCaptureController.getAudioSource();
    String result = "";
    if (Intrinsics.areEqual(str, "0")) {
      result = this.getString(com.daltalor.android.R.string.microphone);
    } else if (Intrinsics.areEqual(str, "1")) {
      result = this.getString(com.daltalor.android.R.string.interal_auido_api);
    }
    textView.setText((CharSequence) result);
  }

  /**
   * Maps the saved translate code back to a position. For a saved "none", indexOf returns 0 and
   * the label becomes the not_translate string.
   */
  public final void updateTranslateLanguage() {
    String[] iso = LanguageTable.isoCodes;
    Intrinsics.checkNotNullExpressionValue(iso, "iso");
    AudioCaptureController companion =
        AudioCaptureController.companion;
    // The index from indexOf(...) goes straight into languageNames, so it must lie in 0..44.
    int index = ArraysKt.indexOf(iso, AudioCaptureController.getTranslateLanguage());
    ((TextView) this.findViewCached(com.daltalor.android.R.id.translate_switch)
            .findViewById(com.daltalor.android.R.id.language))
        .setText(LanguageTable.languageNames[index]);
  }

  public final void updateAdVisibility() {
    // 4 is View.INVISIBLE and 0 is View.VISIBLE, so the hidden ad and remove_ad rows keep their
    // space. requireView() throws when there is no view, so this needs the view to exist.
    int visibility = AppOpenManager.shouldSkipAd() ? 4 : 0;
    ((AdView) this.requireView().findViewById(com.daltalor.android.R.id.adView)).setVisibility(visibility);
    this.requireView().findViewById(com.daltalor.android.R.id.remove_ad).setVisibility(visibility);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(inflater, "inflater");
    // Inflates through the fragment's own inflater with no parent, so container is ignored and the
    // fragment manager attaches the returned view.
    return getLayoutInflater().inflate(com.daltalor.android.R.layout.fragment_main, null);
  }

  /**
   * The FlagHolder contents are not read; any such event just redraws the switch.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public final void changeUiEvent(FlagHolder event) {
    Intrinsics.checkNotNullParameter(event, "event");
    this.updateSwitchState();
  }
}
