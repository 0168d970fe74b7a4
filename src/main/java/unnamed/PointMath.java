package unnamed;

import org.jogamp.vecmath.AxisAngle4d;
import org.jogamp.vecmath.Matrix4d;
import org.jogamp.vecmath.Point2d;
import org.jogamp.vecmath.Tuple3d;
import org.jogamp.vecmath.Tuple3f;
import org.jogamp.vecmath.Vector3d;
import geometry.TargetPoint;
import org.jogamp.java3d.Transform3D;
import org.jogamp.vecmath.Matrix3d;
import org.jogamp.vecmath.Matrix4f;

/**
 * Matrices of frames and rotations, and the direction angles of a vector.
 */
public final class PointMath {

    private PointMath() {
    }

    /**
     * The longitude and latitude of a direction, in radians: the longitude counted from +X towards
     * +Y in [0, 2&pi;), the latitude from the XY plane towards +Z in [-&pi;/2, &pi;/2].
     *
     * @param result receives the longitude as x and the latitude as y
     */
    public static void toLonLat(double x, double y, double z, Point2d result) {
        double lon = Math.atan2(y, x);
        if (lon < 0.0) {
            lon += 2.0 * Math.PI;
        }
        result.x = lon;
        result.y = Math.atan2(z, Math.sqrt(x * x + y * y));
    }

    /** The matrix taking frame coordinates to world ones: the axes as columns, the origin as translation. */
    public static Matrix4d createFrame(Tuple3d origin, Tuple3d xAxis, Tuple3d yAxis, Tuple3d zAxis) {
        return new Matrix4d(
                xAxis.x, yAxis.x, zAxis.x, origin.x,
                xAxis.y, yAxis.y, zAxis.y, origin.y,
                xAxis.z, yAxis.z, zAxis.z, origin.z,
                0.0, 0.0, 0.0, 1.0);
    }

    /** {@link #createFrame} with single precision axes. */
    public static Matrix4d frameMatrix(Tuple3d origin, Tuple3f xAxis, Tuple3f yAxis, Tuple3f zAxis) {
        return createFrame(origin, new Vector3d(xAxis), new Vector3d(yAxis), new Vector3d(zAxis));
    }

    /** The rotation by {@code angle} radians about the line through {@code center} along {@code axis}. */
    public static Matrix4d rotationAboutPoint(Tuple3d axis, double angle, Tuple3d center) {
        Matrix4d rotation = new Matrix4d();
        Vector3d unit = new Vector3d(axis);
        if (unit.lengthSquared() == 0.0) {
            rotation.setIdentity();
            return rotation;
        }
        unit.normalize();
        rotation.set(new AxisAngle4d(unit, angle));
        // translate so that the center stays where it is: t = c - R c
        Vector3d moved = new Vector3d(center);
        rotation.transform(moved);
        rotation.m03 = center.x - moved.x;
        rotation.m13 = center.y - moved.y;
        rotation.m23 = center.z - moved.z;
        return rotation;
    }

    /** {@link #rotationAboutPoint} with a single precision axis. */
    public static Matrix4d axisAngleRotation(Tuple3f axis, double angle, Tuple3d center) {
        return rotationAboutPoint(new Vector3d(axis), angle, center);
    }

    /**
     * The product of transforms, the first applied last: {@code combine({a, b})} is {@code a * b}.
     *
     * @return a new matrix; the identity for none
     */
    public static Matrix4d combine(Matrix4d[] matrices) {
        Matrix4d result = new Matrix4d();
        result.setIdentity();
        for (Matrix4d m : matrices) {
            result.mul(m);
        }
        return result;
    }

    /** X of the point (x, y, z) (w 1) or vector (w 0) transformed by the matrix; unchanged when there is none. */
    public static double transformX(double x, double y, double z, double w, Matrix4d m) {
        return m == null ? x : m.m00 * x + m.m01 * y + m.m02 * z + m.m03 * w;
    }

    /** Y of the transformed point or vector; see {@link #transformX}. */
    public static double transformY(double x, double y, double z, double w, Matrix4d m) {
        return m == null ? y : m.m10 * x + m.m11 * y + m.m12 * z + m.m13 * w;
    }

    /** Z of the transformed point or vector; see {@link #transformX}. */
    public static double transformZ(double x, double y, double z, double w, Matrix4d m) {
        return m == null ? z : m.m20 * x + m.m21 * y + m.m22 * z + m.m23 * w;
    }

    /**
     * The product of transforms, left to right (the last one applied first); a null one is left out.
     *
     * @param transforms Matrix4d or Java3D Transform3D values
     * @return the product; identity when there is none
     */
    public static Matrix4d compose(Object[] transforms) {
        Matrix4d result = new Matrix4d();
        result.setIdentity();
        for (Object t : transforms) {
            if (t instanceof Matrix4d) {
                result.mul((Matrix4d) t);
            } else if (t instanceof Transform3D) {
                Matrix4d m = new Matrix4d();
                ((Transform3D) t).get(m);
                result.mul(m);
            } else if (t != null) {
                throw new IllegalArgumentException("not a transform: " + t);
            }
        }
        return result;
    }

    /** The product of matrices, left to right; a null one is left out; identity when there is none. */
    public static Matrix4d multiply(Matrix4d[] matrices) {
        return compose(matrices);
    }

    /** The inverse of a transform, as a new matrix. */
    public static Matrix4d invert(Matrix4d m) {
        Matrix4d inverse = new Matrix4d(m);
        inverse.invert();
        return inverse;
    }

    /** The inverse of a 3x3 matrix; null when it has none. */
    public static Matrix3d invert(Matrix3d matrix) {
        if (matrix == null || Math.abs(matrix.determinant()) < 1e-12) {
            return null;
        }
        Matrix3d inverse = new Matrix3d(matrix);
        inverse.invert();
        return inverse;
    }

    /** The inverse of a 4x4 matrix; null when it has none. */
    public static Matrix4d invertMatrix(Matrix4d matrix) {
        if (Math.abs(matrix.determinant()) < 1e-12) {
            return null;
        }
        Matrix4d inverse = new Matrix4d(matrix);
        inverse.invert();
        return inverse;
    }

    /** A new matrix: the rotation followed by the transform (rotation times transform). */
    public static Matrix4d rotate(Matrix4d rotation, Matrix4d transform) {
        Matrix4d result = new Matrix4d(rotation);
        result.mul(transform);
        return result;
    }

    /** A new identity matrix. */
    public static Matrix4d identity() {
        Matrix4d m = new Matrix4d();
        m.setIdentity();
        return m;
    }

    /** A new identity matrix, to be scaled. */
    public static Matrix4d unitMatrix() {
        return identity();
    }

    /**
     * The unit vector of a longitude and latitude (Z up): (cos lat cos lon, cos lat sin lon, sin lat).
     *
     * @param longitude the longitude in radians
     * @param latitude the latitude in radians
     * @param result receives the vector
     */
    public static void sphericalToCartesian(double longitude, double latitude, Tuple3d result) {
        result.set(Math.cos(latitude) * Math.cos(longitude), Math.cos(latitude) * Math.sin(longitude), Math.sin(latitude));
    }

    /**
     * A rotation by {@code angle} about {@code axis}, both given in the basis (x, y, z): the
     * matrix B R B<sup>-1</sup> with B the basis' columns.
     *
     * @param axis the axis in basis coordinates
     * @param angle the angle in radians
     * @param x the basis' first vector
     * @param y its second vector
     * @param z its third vector
     * @return the rotation in world coordinates.
     */
    public static Matrix4d rotation(Vector3d axis, double angle, Vector3d x, Vector3d y, Vector3d z) {
        Matrix4d basis = new Matrix4d();
        basis.setIdentity();
        basis.setColumn(0, x.x, x.y, x.z, 0);
        basis.setColumn(1, y.x, y.y, y.z, 0);
        basis.setColumn(2, z.x, z.y, z.z, 0);
        Matrix4d turn = new Matrix4d();
        turn.set(new AxisAngle4d(axis, angle));
        Matrix4d inverse = new Matrix4d(basis);
        inverse.invert();
        Matrix4d result = new Matrix4d();
        result.mul(basis, turn);
        result.mul(inverse);
        return result;
    }

    /**
     * The transform whose rotation columns are three axes and whose translation is an origin.
     *
     * @return the matrix [x y z origin].
     */
    public static Matrix4d buildMatrix(TargetPoint x, TargetPoint y, TargetPoint z, Tuple3d origin) {
        return new Matrix4d(x.x, y.x, z.x, origin.x,
                x.y, y.y, z.y, origin.y,
                x.z, y.z, z.z, origin.z,
                0, 0, 0, 1);
    }

    /**
     * The rotation of a transform as angles about X, Y and Z (radians), for a rotation made
     * about X first, then Y, then Z.
     */
    public static double[] toAngles(Matrix4f m) {
        double[] angles = new double[3];
        angles[0] = Math.atan2(m.m21, m.m22);
        angles[1] = Math.atan2(-m.m20, Math.sqrt(m.m21 * m.m21 + m.m22 * m.m22));
        angles[2] = Math.atan2(m.m10, m.m00);
        return angles;
    }

    /**
     * Turns a transform about its own vertical (Y) axis, in place.
     *
     * @param transform the transform
     * @param angle the angle, in radians
     */
    public static void rotate(Matrix4d transform, double angle) {
        Matrix4d turn = new Matrix4d();
        turn.rotY(angle);
        transform.mul(turn);
    }
}
