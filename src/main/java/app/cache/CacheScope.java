package app.cache;

/**
 * Which views may share a cached texture.
 */
public enum CacheScope {
    /** Every view: one texture for all canvases. */
    ANY
}
