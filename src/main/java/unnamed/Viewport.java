package unnamed;

import org.jogamp.vecmath.Point3d;

/**
 * Where a {@link DocumentSource} looks: the point at the centre of the view.
 */
public class Viewport {

    private final Point3d center = new Point3d();

    /** Looks at the origin again. */
    public void reset() {
        center.set(0, 0, 0);
    }

    /**
     * The point at the centre of the view.
     *
     * @param result where to put it, or null for a new point
     * @return the point
     */
    public Point3d getCenter(Point3d result) {
        Point3d point = result != null ? result : new Point3d();
        point.set(center);
        return point;
    }

    public void setCenter(Point3d point) {
        center.set(point);
    }
}
