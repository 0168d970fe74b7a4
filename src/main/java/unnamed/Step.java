package unnamed;

/**
 * The step of a shape detection a {@link DetectionReport} tells about.
 */
public enum Step {
    DETECT,
    REFINE,
    /** A region grows (route search). */
    PROPAG,
    /** A result is textured (route search). */
    TEXTURING
}
