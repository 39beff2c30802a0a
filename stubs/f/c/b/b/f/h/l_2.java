// Stand-in for the billing library's internal empty immutable list (called f.c.b.b.f.h.l_2 by
// the project's copies in src/main/java/f/b/a/a), because those internals are not served.
package f.c.b.b.f.h;

public final class l_2 {
    /** The empty list. */
    public static final m<Object> q = new m<>(new Object[0]);

    private l_2() {
    }
}
