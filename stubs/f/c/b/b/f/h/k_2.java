// Stand-in for a billing library internal list holder (called f.c.b.b.f.h.k_2 by the project's
// copies in src/main/java/f/b/a/a), because those internals are not served.
package f.c.b.b.f.h;

public final class k_2 {
    /** A list with nothing in it: the empty list. */
    public static final m<Object> o = l_2.q;

    private k_2() {
    }
}
