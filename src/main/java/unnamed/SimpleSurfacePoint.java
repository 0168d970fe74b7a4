package unnamed;

/**
 * A {@link SurfacePoint} holding only its position and normal.
 */
public class SimpleSurfacePoint extends SurfacePoint {
}
