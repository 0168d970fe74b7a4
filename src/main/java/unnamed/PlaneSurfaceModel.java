package unnamed;

import java.util.Arrays;

import org.jogamp.vecmath.Point3f;

/** A rectangle given by three of its corners in order (the fourth is {@code a + c - b}). */
public class PlaneSurfaceModel extends PolygonValidator {

    public PlaneSurfaceModel(Point3f a, Point3f b, Point3f c) {
        super(Arrays.asList(a, b, c, new Point3f(a.x + c.x - b.x, a.y + c.y - b.y, a.z + c.z - b.z)), false);
    }
}
