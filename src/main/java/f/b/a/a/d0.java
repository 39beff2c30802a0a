/*
 * Runnable that passes t.m and null to its listener; it throws ClassCastException if n is not an
 * f_2.
 */
package f.b.a.a;

public final class d0 implements Runnable {
    public final m n;

    public d0(m n) {
        this.n = n;
    }

    @Override
    public final void run() {
        m listener = this.n;
        i_2 result = t.m;
        ((f_2)listener).a(result,null);
    }

}
