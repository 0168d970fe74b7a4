package unnamed;

import org.jogamp.vecmath.Point3d;
import org.jogamp.vecmath.Vector3d;

/**
 * The camera of a perspective view at one moment: the eye, the unit view direction and up
 * vector in world coordinates, and the horizontal field of view.
 */
public class ViewCamera {

    private final Point3d eye;
    private final Vector3d direction;
    private final Vector3d up;
    private final double fieldOfView;

    /**
     * @param fieldOfView
     *        the horizontal field of view, in radians.
     */
    public ViewCamera(Point3d eye, Vector3d direction, Vector3d up, double fieldOfView) {
        this.eye = new Point3d(eye);
        this.direction = new Vector3d(direction);
        this.direction.normalize();
        this.up = new Vector3d(up);
        this.up.normalize();
        this.fieldOfView = fieldOfView;
    }

    public Point3d getEye() {
        return new Point3d(eye);
    }

    public Vector3d getDirection() {
        return new Vector3d(direction);
    }

    public Vector3d getUp() {
        return new Vector3d(up);
    }

    public double getFieldOfView() {
        return fieldOfView;
    }

    /**
     * The size in world units that one pixel covers at unit distance from the eye, for a view
     * this many pixels wide. Multiplied by a distance it gives the size of a pixel there.
     */
    public double scaleFor(double width) {
        if (width <= 0) {
            throw new IllegalArgumentException("view width " + width);
        }
        return 2.0 * Math.tan(fieldOfView / 2.0) / width;
    }
}
