/*
 * Two plain holders, the outer and the nested class, each with one public String field.
 */
package f.b.a.a;

public final class a {
    public String a;

    public static final class a_2 {
        public String a;
    }
}
