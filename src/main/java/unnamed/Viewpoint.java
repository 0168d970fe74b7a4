package unnamed;

import org.jogamp.vecmath.Point3d;

/**
 * A named viewpoint of a 3D view: where the camera stands and what it looks at.
 */
public class Viewpoint {

    private final Point3d eye;
    private final Point3d target;

    public Viewpoint(Point3d eye, Point3d target) {
        this.eye = eye;
        this.target = target;
    }

    public Point3d getEye() {
        return eye;
    }

    public Point3d getTarget() {
        return target;
    }
}
