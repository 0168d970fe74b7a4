package unnamed;

import org.jogamp.vecmath.Matrix4d;
import org.jogamp.vecmath.Point2d;
import org.jogamp.vecmath.Vector3d;
import java.awt.Color;
import org.jogamp.java3d.Appearance;
import org.jogamp.java3d.ColoringAttributes;
import org.jogamp.java3d.Transform3D;
import org.jogamp.java3d.TransformGroup;
import org.jogamp.java3d.utils.geometry.Sphere;
import org.jogamp.vecmath.Color3f;
import org.jogamp.vecmath.Point3d;

/**
 * A gizmo that turns an item about the axes of a frame: it picks one of its handles under the
 * mouse and turns a drag into a transform.
 */
public abstract class Renderer {

    /** The frame the handles are drawn on. */
    protected final Frame3D frame;

    /** The radius the handles are drawn with, in world units. */
    protected final float displayRadius;

    protected Renderer(Frame3D frame, float displayRadius) {
        this.frame = frame;
        this.displayRadius = displayRadius;
    }

    /**
     * The transform a drag from {@code start} to {@code end} (canvas pixels) gives; it is also
     * stored in the drag state.
     */
    public abstract Matrix4d computeTransform(DragState ds, RenderContext context, Point2d start, Point2d end,
            boolean allowX, boolean allowY, boolean allowZ);

    /** The handle under the mouse, or null. */
    public abstract PickResult2 pickHit(Frame3D frame, Project2 project, float tolerance, RenderContext context,
            Point2d start, Point2d end, boolean allowX, boolean allowY, boolean allowZ);

    /** Sets the drag state to a rotation of {@code node} by {@code angle} about {@code axis}. */
    public abstract void reset(Node2 node, Vector3d axis, double angle, DragState ds);

    /**
     * A marker of a point: a small sphere of a color at the point.
     *
     * @param color the color
     * @param pixel where the point is drawn on the canvas (unused by a sphere)
     * @param point the point
     */
    public org.jogamp.java3d.Node createMarker(Color color, Point2d pixel, Point3d point) {
        Appearance appearance = new Appearance();
        appearance.setColoringAttributes(new ColoringAttributes(
                new Color3f(color.getRGBColorComponents(null)), ColoringAttributes.SHADE_FLAT));
        Transform3D at = new Transform3D();
        at.setTranslation(new Vector3d(point));
        TransformGroup group = new TransformGroup(at);
        group.addChild(new Sphere(0.05f, appearance));
        return group;
    }
}
