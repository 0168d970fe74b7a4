package geometry;

/**
 * The extent of a shape or a page in model coordinates.
 */
public class Bounds {
}
