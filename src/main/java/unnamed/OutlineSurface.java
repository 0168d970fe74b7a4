package unnamed;

import java.util.List;

import org.jogamp.vecmath.Point3f;
import org.jogamp.vecmath.Vector3d;

/**
 * The base of an outline shape ({@link CompositeRoute}): a flat polygon whose distance is measured in its
 * plane (from a point's foot on the plane to the polygon, zero inside), so a prism can add the height
 * part itself.
 */
public class OutlineSurface extends PolygonValidator {

    public OutlineSurface(List<Point3f> points, boolean strict) {
        super(points, strict);
    }

    /** The distance from the point's foot on the plane to the polygon (zero inside it). */
    @Override
    public double distance(double x, double y, double z) {
        Frame3D plane = getPlane();
        if (plane == null) {
            return Double.POSITIVE_INFINITY;
        }
        Vector3d normal = plane.getNormal();
        double off = plane.signedDistance(x, y, z);
        return super.distance(x - off * normal.x, y - off * normal.y, z - off * normal.z);
    }
}
