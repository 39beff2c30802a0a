// Stand-in for the billing library's internal client holder (called f.b.a.a.d_2 by the project's
// copies in src/main/java/f/b/a/a), because those internals are not served. It holds the
// purchases-update listener at d.b.a_4.
package f.b.a.a;

public final class d_2 {
    public final Updates d;

    public d_2(Object updatesListener) {
        this.d = new Updates(new Receiver(updatesListener));
    }

    public static final class Updates {
        public final Receiver b;

        public Updates(Receiver b) {
            this.b = b;
        }
    }

    public static final class Receiver {
        public final Object a_4;

        public Receiver(Object a_4) {
            this.a_4 = a_4;
        }
    }
}
