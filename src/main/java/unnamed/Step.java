package unnamed;

/**
 * The step of a shape detection a {@link DetectionReport} tells about.
 */
public enum Step {
    DETECT,
    REFINE,
    /** A region grows (route search, i7c). */
    PROPAG,
    /** A result is textured (route search, i7c). */
    TEXTURING
}
