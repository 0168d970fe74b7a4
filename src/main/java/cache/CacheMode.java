package cache;

/** How the images of a layer are cached. */
public enum CacheMode {
    /** Kept in memory while the layer is shown. */
    STANDARD
}
