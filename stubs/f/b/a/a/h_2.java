// Stand-in for the billing library's internal flow params (called f.b.a.a.h_2 by the project's
// copies in src/main/java/f/b/a/a), because those internals are not served.
package f.b.a.a;

public class h_2 {
}
