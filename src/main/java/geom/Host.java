package geom;

import org.jogamp.vecmath.Point3d;
import org.jogamp.vecmath.Tuple3d;
import org.jogamp.vecmath.Vector3d;

/**
 * Three coordinates that are read either as a position or as a direction.
 */
public class Host extends Tuple3d {

    private static final long serialVersionUID = 1L;

    public Host() {
    }

    public Host(double x, double y, double z) {
        super(x, y, z);
    }

    public Host(Tuple3d t) {
        super(t);
    }

    /** The coordinates as a point. */
    public Point3d toPoint() {
        return new Point3d(this);
    }

    /** The coordinates as a direction vector. */
    public Vector3d toTargetPoint() {
        return new Vector3d(this);
    }
}
