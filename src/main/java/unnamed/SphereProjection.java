package unnamed;

import org.jogamp.vecmath.Point2f;
import org.jogamp.vecmath.Point3d;

/**
 * The projection of a panorama sphere: a direction given by its longitude and latitude.
 */
public class SphereProjection {

    /**
     * The unit direction (model coordinates, Z up) of a point of the sphere.
     *
     * @param angles longitude (x, radians, about Z from the X axis) and latitude (y, radians, up from the XY plane)
     */
    public static Point3d project(Point2f angles) {
        double cosLat = Math.cos(angles.y);
        return new Point3d(cosLat * Math.cos(angles.x), cosLat * Math.sin(angles.x), Math.sin(angles.y));
    }
}
