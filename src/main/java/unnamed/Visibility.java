package unnamed;

/**
 * What a shape shows: its placeholder (hidden), its own content (shown), or a debug pattern.
 */
public enum Visibility {
    HIDDEN,
    SHOWN,
    DEBUG
}
