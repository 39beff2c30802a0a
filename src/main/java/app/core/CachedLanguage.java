/*
 * Process-wide language string written by TaskResultListener; null until a task succeeds.
 */
package app.core;

public final class CachedLanguage {
    public static String language;
}
