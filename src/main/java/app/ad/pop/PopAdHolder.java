package app.ad.pop;

/**
 * Shared pop-ad state; interstitialAd is null before the first load and after a failed one.
 */
public final class PopAdHolder {
    public static f.c.b.b.a.z.a interstitialAd;
    public static boolean adShown;
}
