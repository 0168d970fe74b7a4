package unnamed;

/**
 * A named viewpoint of a 3D view: where the camera stands and what it looks at.
 */
public class Viewpoint {

    private final org.jogamp.vecmath.Point3d eye;
    private final org.jogamp.vecmath.Point3d target;

    public Viewpoint(org.jogamp.vecmath.Point3d eye, org.jogamp.vecmath.Point3d target) {
        this.eye = eye;
        this.target = target;
    }

    public org.jogamp.vecmath.Point3d getEye() {
        return eye;
    }

    public org.jogamp.vecmath.Point3d getTarget() {
        return target;
    }
}
