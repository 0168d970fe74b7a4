package unnamed;

/**
 * Switches of the program's own for tools that are not tied to a licence feature: the transform
 * toolbar's snap and mirror buttons.
 */
public class Options {

    /** The transform toolbar offers snapping to the grid. */
    public static boolean snapEnabled = true;

    /** The transform toolbar offers mirroring. */
    public static boolean mirrorEnabled = true;
}
