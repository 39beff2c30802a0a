// Stand-in for Vosk for Android's recognition listener (called l.b.a.d_2 by the app), because
// Vosk for Android is not served.
package l.b.a;

public interface d_2 {
    /** A partial result, as JSON. */
    void a(String partialResult);

    /** A result, as JSON. */
    void e(String result);

    /** The final result, as JSON. */
    void d(String finalResult);

    /** Recognition failed. */
    void b(Exception error);

    /** Recognition timed out. */
    void c();
}
