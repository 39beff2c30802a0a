// Stand-in for the billing library's internal result (called f.b.a.a.i_2 by the project's copies
// in src/main/java/f/b/a/a), because those internals are not served.
package f.b.a.a;

public final class i_2 {
    /** The response code (BillingClient.BillingResponseCode). */
    public final int a;

    public i_2(int a) {
        this.a = a;
    }
}
