package unnamed;

/**
 * How images are shown and laid out: at their original resolution or in zoom tiles.
 */
public enum Screen {
    ORIG, Z
}
