package unnamed;

import org.jogamp.vecmath.Matrix4d;

import geometry.EulerAngles;

/**
 * Makers of 4x4 transforms.
 */
public final class Matrices {

    private Matrices() {
    }

    /** A new identity matrix. */
    public static Matrix4d identity() {
        Matrix4d m = new Matrix4d();
        m.setIdentity();
        return m;
    }

    /** A new matrix: the matrix followed by the rotations about X, then Y, then Z. */
    public static Matrix4d rotate(Matrix4d matrix, EulerAngles angles) {
        Matrix4d x = identity();
        x.rotX(angles.x);
        Matrix4d y = identity();
        y.rotY(angles.y);
        Matrix4d z = identity();
        z.rotZ(angles.z);
        Matrix4d result = new Matrix4d(z);
        result.mul(y);
        result.mul(x);
        result.mul(matrix);
        return result;
    }
}
