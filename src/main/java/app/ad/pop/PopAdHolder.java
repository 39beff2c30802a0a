/*
 * Process-wide static state shared by the pop-ad load and show callbacks.
 */
package app.ad.pop;

public final class PopAdHolder {
    public static com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd;
    public static boolean adShown;
}
