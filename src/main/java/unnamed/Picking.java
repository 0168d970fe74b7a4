package unnamed;

import org.jogamp.vecmath.Point3d;
import org.jogamp.vecmath.Vector3d;

/**
 * Picks on a station's image: where a ray from the station meets the surface its image is drawn
 * on (the panorama sphere, or the plane of a flat image one unit in front of the station).
 */
public final class Picking {

    /** The radius of the sphere a panorama is drawn on, as {@link LayerBase} draws it. */
    public static final double RADIUS = 100.0;

    private Picking() {
    }

    /**
     * @param locator the station
     * @param ray the ray's direction in the station's frame
     * @param options the view's render options, or null
     * @return the point met in the station's frame, or null when the ray misses the image
     */
    public static Point3d intersect(DataItem locator, Vector3d ray, RenderOptions options) {
        if (locator == null || ray == null || ray.lengthSquared() == 0) {
            return null;
        }
        Vector3d dir = new Vector3d(ray);
        dir.normalize();
        if (locator.isPanoramic()) {
            return new Point3d(dir.x * RADIUS, dir.y * RADIUS, dir.z * RADIUS);
        }
        // a flat image lies on the plane z = -RADIUS in front of the station
        if (dir.z >= 0) {
            return null;
        }
        double t = -RADIUS / dir.z;
        return new Point3d(dir.x * t, dir.y * t, -RADIUS);
    }
}
