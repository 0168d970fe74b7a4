package unnamed;

import org.jogamp.vecmath.Point2d;
import org.jogamp.vecmath.Point3d;
import org.jogamp.vecmath.Vector3d;

/**
 * The two pick rays of a mouse drag in a view: the one through the point where the drag started
 * and the one through the mouse's current point (see {@link Span}).
 */
public class PickRay {

    public Point3d startPoint;
    public Vector3d startDirection;
    public Point3d currentPoint;
    public Vector3d currentDirection;

    /**
     * @param context the view's render context
     * @param current the mouse's current point on the canvas
     * @param start where the drag started on the canvas
     * @param transform the transform the rays are taken into, or null
     */
    public PickRay(RenderContext context, Point2d current, Point2d start, Project2 transform) {
        Span span = new Span(context, current, start, transform);
        startPoint = span.firstPoint;
        startDirection = span.firstEnd;
        currentPoint = span.secondPoint;
        currentDirection = span.secondEnd;
    }
}
