package unnamed;

import java.util.List;

import org.jogamp.vecmath.Point3d;
import org.jogamp.vecmath.Vector3d;

/**
 * How deep a sample cloud reaches on either side of a plane through a point.
 */
public class ThicknessEstimator {

    /**
     * @return x: how far the samples reach behind the plane (against the normal), y: how far in
     *         front, z: the depth on the side that reaches further
     */
    public static Vector3d estimate(Point3d point, Vector3d normal, List<Constraint> samples) {
        double behind = 0.0;
        double ahead = 0.0;
        for (Constraint c : samples) {
            double d = (c.getX() - point.x) * normal.x + (c.getY() - point.y) * normal.y + (c.getZ() - point.z) * normal.z;
            behind = Math.max(behind, -d);
            ahead = Math.max(ahead, d);
        }
        return new Vector3d(behind, ahead, Math.max(behind, ahead));
    }

    /**
     * @return 0 when the cloud is flat, 1 when it lies behind the plane (the normal points out of
     *         the surface), 2 when it lies in front (the normal is to be turned)
     */
    public static int classify(double behind, double ahead) {
        if (behind == 0.0 && ahead == 0.0) {
            return 0;
        }
        return ahead > behind ? 2 : 1;
    }
}
