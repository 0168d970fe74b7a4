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

    private RenderContext canvas;
    private Config canvasConfig;

    /** Ties the camera to the canvas it was taken from, for {@link #computeRay}. */
    void setCanvas(RenderContext canvas, Config config) {
        this.canvas = canvas;
        this.canvasConfig = config;
    }

    /**
     * The ray through a pixel of the canvas the camera was taken from.
     *
     * @param dx added to x (a pixel offset)
     * @param dy added to y
     * @param config the frame the ray is wanted in, or null for the camera's own
     * @param origin set to the eye
     * @param far set to the point one unit along the ray
     * @param direction set to the ray's unit direction
     * @param up set to the camera's up vector
     */
    public void computeRay(int x, int y, int dx, int dy, Config config, Point3d origin, Point3d far, Vector3d direction,
            Vector3d up) {
        Vector3d d = canvas != null ? canvas.pickDirection(x + dx, y + dy, null) : new Vector3d(this.direction);
        Config to = config != null ? config : canvasConfig;
        if (to != null) {
            d = to.toVector(d, true);
        }
        origin.set(eye);
        direction.set(d);
        far.set(eye);
        far.add(d);
        up.set(this.up);
    }
}
