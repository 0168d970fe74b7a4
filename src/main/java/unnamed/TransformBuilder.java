package unnamed;

import org.jogamp.vecmath.Matrix4d;
import org.jogamp.vecmath.Point3d;
import org.jogamp.vecmath.Tuple3d;
import org.jogamp.vecmath.Vector3d;

/**
 * Builds a rigid 4x4 transform from a position and two axes (x = side, y = up; z completes a
 * right-handed frame).
 */
public class TransformBuilder {

    private final Point3d position = new Point3d();
    private final Vector3d xAxis = new Vector3d(1, 0, 0);
    private final Vector3d yAxis = new Vector3d(0, 1, 0);
    private final Vector3d zAxis = new Vector3d(0, 0, 1);

    public void setPosition(Tuple3d p) {
        position.set(p);
    }

    /**
     * Sets the frame's axes from a side (x) and an up (y) direction; y is made perpendicular to x.
     * {@code flipX}/{@code flipY} turn the given axis round.
     */
    public void setOrientation(Vector3d side, Vector3d up, boolean flipX, boolean flipY) {
        xAxis.set(side);
        xAxis.normalize();
        if (flipX) {
            xAxis.negate();
        }
        Vector3d y = new Vector3d(up);
        Vector3d along = new Vector3d(xAxis);
        along.scale(y.dot(xAxis));
        y.sub(along);
        y.normalize();
        if (flipY) {
            y.negate();
        }
        yAxis.set(y);
        zAxis.cross(xAxis, yAxis);
    }

    public Matrix4d toMatrix() {
        Matrix4d m = new Matrix4d();
        m.setIdentity();
        m.setColumn(0, xAxis.x, xAxis.y, xAxis.z, 0);
        m.setColumn(1, yAxis.x, yAxis.y, yAxis.z, 0);
        m.setColumn(2, zAxis.x, zAxis.y, zAxis.z, 0);
        m.setColumn(3, position.x, position.y, position.z, 1);
        return m;
    }
}
