package unnamed;

/**
 * The level property of an entry in an exported profile.
 */
public enum LevelProps implements PropertyKey {
    LEVEL
}
