// Stand-in for the billing library's internal purchases listener (called f.b.a.a.j_2 by the
// project's copies in src/main/java/f/b/a/a), because those internals are not served.
package f.b.a.a;

import java.util.List;

public interface j_2 {
    @SuppressWarnings("rawtypes")
    void a(i_2 result, List purchases);
}
