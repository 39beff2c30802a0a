/*
 * Runnable that first requires a non-null callback reached through n. Then, only when o.a equals
 * 0, it calls BillUtils.processPurchases with null and true.
 */
package f.b.a.a;

import com.daltalor.android.CaptionApp;

import app.billing.BillUtils;

import app.core.PlaceholderCallback;

import java.util.Objects;

public final class b0 implements Runnable {
    public final d_2 n;
    public final i_2 o;

    @Override
    public final void run() {
        d_2 owner = this.n;
        i_2 billingResult = this.o;
        // Throws NullPointerException when that callback is null, before any purchase processing.
        Objects.requireNonNull((PlaceholderCallback) owner.d.b.a_4);
        CaptionApp app = CaptionApp.getCaptionApp();

        if (billingResult.a == 0) {
            BillUtils.INSTANCE.processPurchases(null,true);
        }

    }

    public b0(d_2 n, i_2 o) {
        this.n = n;
        this.o = o;
    }

}
