// Stand-in for a billing library internal listener (called f.b.a.a.f_2 by the project's copies
// in src/main/java/f/b/a/a), because those internals are not served.
package f.b.a.a;

public interface f_2 extends m {
    void a(i_2 result, Object value);
}
