package app.core;

import android.util.Log;

/**
 * Only onAdFailedToLoad(adError) does anything: it logs the error under tag "fbn".
 */
public final class AdLogListener extends com.google.android.gms.ads.AdListener {
  @Override
  public void onAdClosed() {}

  @Override
  public void onAdFailedToLoad(com.google.android.gms.ads.LoadAdError adError) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(adError, "adError");
    Log.d("fbn", adError.toString());
  }

  @Override
  public void onAdImpression() {}

  @Override
  public void onAdLoaded() {}

  @Override
  public void onAdOpened() {}
}
