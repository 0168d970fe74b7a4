package unnamed;

/**
 * How an item's editor opens ({@link Context2#openEditor}): with the preferences it had last.
 */
public enum Prefs {
    DEFAULT
}
