// Stand-in for the billing library's internal purchases-update listener (called f.b.a.a.k_2 by
// the project's copies in src/main/java/f/b/a/a), because those internals are not served.
package f.b.a.a;

public interface k_2 {
}
