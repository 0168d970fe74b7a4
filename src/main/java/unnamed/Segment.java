package unnamed;

import org.jogamp.vecmath.Point3d;
import org.jogamp.vecmath.Tuple3d;
import org.jogamp.vecmath.Vector3d;

/**
 * A straight piece in space: a start point and the vector to its end (a contour piece, or a
 * pick ray's start and direction).
 */
public class Segment {

    public final Point3d start;
    public final Vector3d direction;

    public Segment(Tuple3d start, Tuple3d direction) {
        this.start = new Point3d(start);
        this.direction = new Vector3d(direction);
    }
}
