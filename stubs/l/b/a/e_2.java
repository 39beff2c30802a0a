// Stand-in for Vosk for Android's storage-task callback holder (called l.b.a.e_2 by the app),
// because Vosk for Android is not served.
package l.b.a;

public final class e_2 {
    private e_2() {
    }

    /** A callback that receives one value. */
    public interface a<T> {
        void a(T t);
    }
}
