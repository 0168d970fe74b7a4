package unnamed;

import org.jogamp.vecmath.Matrix4d;
import org.jogamp.vecmath.Point2d;
import org.jogamp.vecmath.Point3d;
import org.jogamp.vecmath.Vector3d;

/**
 * The pick rays of a mouse drag in a view: the eye ({@link #firstPoint}) and the unit directions
 * through the pixel where the drag began ({@link #firstEnd}) and the pixel it is at now
 * ({@link #secondEnd}), taken into a shape's frame by a matrix. Without a start pixel both
 * directions go through the one pixel given.
 */
public class ProjectionInput {

    /** The rays' origin: the eye. */
    public final Point3d firstPoint;

    /** The direction through the pixel the drag began at. */
    public final Vector3d firstEnd;

    /** The direction through the pixel the mouse is at. */
    public final Vector3d secondEnd;

    /**
     * @param context the view
     * @param first the pixel the drag began at, or null
     * @param second the pixel the mouse is at
     * @param view the transform from the view's world into the shape's world, or null for none
     */
    public ProjectionInput(RenderContext context, Point2d first, Point2d second, Matrix4d view) {
        Point2d start = first != null ? first : second;
        firstPoint = context.getEyePoint(null);
        firstEnd = context.pickDirection((int) Math.round(start.x), (int) Math.round(start.y), null);
        secondEnd = context.pickDirection((int) Math.round(second.x), (int) Math.round(second.y), null);
        if (view != null) {
            view.transform(firstPoint);
            view.transform(firstEnd);
            view.transform(secondEnd);
        }
        firstEnd.normalize();
        secondEnd.normalize();
    }
}
