// Stand-in for the billing library's internal result constants (called f.b.a.a.t by the
// project's copies in src/main/java/f/b/a/a), because those internals are not served.
package f.b.a.a;

import com.android.billingclient.api.BillingClient;

public final class t {
    /** The answer when no store can be reached. */
    public static final i_2 m = new i_2(BillingClient.BillingResponseCode.BILLING_UNAVAILABLE);

    private t() {
    }
}
