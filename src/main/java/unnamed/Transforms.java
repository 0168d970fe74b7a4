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

    /** The transform that leaves everything in place: the identity. */
    public static Matrix4d defaultTransform() {
        Matrix4d transform = new Matrix4d();
        transform.setIdentity();
        return transform;
    }

    /**
     * A move, turn and scale as one transform: scaled by (sx, sy, sz), moved by the offset
     * (ox, oy, oz), turned by an angle (radians) about the Z axis through the centre (cx, cy, cz),
     * then moved by (tx, ty, tz).
     */
    public static Matrix4d create(double tx, double ty, double tz, double angle, double cx, double cy, double cz,
            double ox, double oy, double oz, double sx, double sy, double sz) {
        Matrix4d result = new Matrix4d();
        result.setIdentity();
        result.setTranslation(new Vector3d(tx + cx, ty + cy, tz + cz));
        Matrix4d step = new Matrix4d();
        step.rotZ(angle);
        result.mul(step);
        step.setIdentity();
        step.setTranslation(new Vector3d(ox - cx, oy - cy, oz - cz));
        result.mul(step);
        step.setIdentity();
        step.m00 = sx;
        step.m11 = sy;
        step.m22 = sz;
        result.mul(step);
        return result;
    }

    /** The identity transform (a new one). */
    public static Matrix4d identity() {
        return defaultTransform();
    }

    /** The inverse of a transform (a new one); the transform is left as it is. */
    public static Matrix4d invert(Matrix4d transform) {
        Matrix4d inverse = new Matrix4d(transform);
        inverse.invert();
        return inverse;
    }

    /** The product of transforms, first times second times third (the third applies first). */
    public static Matrix4d multiply(Matrix4d first, Matrix4d second, Matrix4d third) {
        Matrix4d result = new Matrix4d(first);
        result.mul(second);
        result.mul(third);
        return result;
    }

    /** Applies a transform to a point in place; a null transform leaves it. */
    public static void apply(Point3d point, Matrix4d transform) {
        if (transform != null) {
            transform.transform(point);
        }
    }
}
