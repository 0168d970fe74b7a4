package unnamed;

import org.jogamp.vecmath.Point2d;
import org.jogamp.vecmath.Point3d;
import org.jogamp.vecmath.Vector3d;

/**
 * The two pick rays of a mouse drag in a view: the first through the mouse now, the second
 * through the point where the drag began. Each ray starts at the eye ({@link #firstEnd},
 * {@link #secondEnd}) and runs along its span (a unit direction).
 */
public class EndpointPair {

    public final Point3d firstEnd;
    public final Point3d secondEnd;
    private final Point3d firstSpan;
    private final Point3d secondSpan;

    public EndpointPair(RenderContext context, Point2d mouse, Point2d start, Config config) {
        firstEnd = context.getEyePoint(null);
        secondEnd = new Point3d(firstEnd);
        Vector3d d1 = context.pickDirection((int) mouse.x, (int) mouse.y, null);
        Vector3d d2 = context.pickDirection((int) start.x, (int) start.y, null);
        if (config != null) {
            config.transform(firstEnd, false);
            config.transform(secondEnd, false);
            d1 = config.toVector(d1, true);
            d2 = config.toVector(d2, true);
        }
        firstSpan = new Point3d(d1);
        secondSpan = new Point3d(d2);
    }

    /** The direction of the ray through the mouse. */
    public Point3d getFirstSpan() {
        return new Point3d(firstSpan);
    }

    /** The direction of the ray through the drag's start. */
    public Point3d getSecondSpan() {
        return new Point3d(secondSpan);
    }
}
