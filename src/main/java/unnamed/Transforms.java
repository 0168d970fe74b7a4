package unnamed;

import org.jogamp.vecmath.Matrix4d;
import org.jogamp.vecmath.Point3d;
import org.jogamp.vecmath.Tuple3d;
import org.jogamp.vecmath.Vector3d;

/**
 * Helpers of the view transforms (4x4 matrices).
 */
public class Transforms {

    private Transforms() {
    }

    /** Where a transform takes the origin. */
    public static Point3d getTranslation(Matrix4d transform) {
        Vector3d translation = new Vector3d();
        transform.get(translation);
        return new Point3d(translation);
    }

    /** Makes a transform take the origin to a point, keeping its rotation. */
    public static void setTranslation(Matrix4d transform, Tuple3d point) {
        transform.setTranslation(new Vector3d(point));
    }

    /** The transform that leaves everything in place: the identity (i15b). */
    public static Matrix4d defaultTransform() {
        Matrix4d transform = new Matrix4d();
        transform.setIdentity();
        return transform;
    }
}
