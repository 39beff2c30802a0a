// Stand-in for a billing library internal listener type (called f.b.a.a.m by the project's
// copies in src/main/java/f/b/a/a), because those internals are not served.
package f.b.a.a;

public interface m {
}
