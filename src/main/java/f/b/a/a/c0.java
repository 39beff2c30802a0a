/*
 * Runnable that calls its listener's a with the shared result t.m and the list held in l_2.q.
 */
package f.b.a.a;

import java.util.List;

public final class c0 implements Runnable {
    public final j_2 n;

    @Override
    public final void run() {
        j_2 listener = this.n;
        i_2 result = t.m;
        f.c.b.b.f.h.m<Object> list = f.c.b.b.f.h.k_2.o;
        listener.a(result, (List) f.c.b.b.f.h.l_2.q);
    }

    public c0(j_2 n) {
        this.n = n;
    }

}
