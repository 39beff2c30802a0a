package app.core;

/**
 * Holds no state, so the single INSTANCE can be shared.
 */
public final class PlaceholderCallback implements f.b.a.a.k_2 {
    public static final PlaceholderCallback INSTANCE = new PlaceholderCallback();
}
