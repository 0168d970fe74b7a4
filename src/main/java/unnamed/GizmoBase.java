package unnamed;

import org.jogamp.vecmath.Matrix4d;
import org.jogamp.vecmath.Point2d;
import org.jogamp.vecmath.Vector3d;
import org.jogamp.vecmath.Point3d;

/**
 * A gizmo that moves an item along the axes of a frame: it picks the axis under the mouse and
 * turns a drag into a translation.
 */
public abstract class GizmoBase {

    /** The frame the gizmo is drawn on. */
    protected final Frame3D frame;

    /** The length the axes are drawn with, in world units. */
    protected final float length;

    protected GizmoBase(Frame3D frame, float length) {
        this.frame = frame;
        this.length = length;
    }

    /** The axis under the mouse ({@code currentMouse}, canvas pixels), or null. */
    public abstract PickResult2 pick(Frame3D model, Project2 projection, float lineThreshold,
            RenderContext renderContext, Point2d origin, Point2d currentMouse, boolean constrainX,
            boolean constrainY, boolean constrainZ);

    /**
     * The transform a drag from {@code origin} to {@code dragCurrent} gives; it is also stored in
     * the drag state.
     */
    public abstract Matrix4d computeTransform(DragState dragState, RenderContext renderContext, Point2d origin,
            Point2d dragCurrent, boolean constrainX, boolean constrainY, boolean constrainZ);

    /** Moves the drag on by {@code translate} times {@code scale}. */
    public abstract void applyDrag(Node2 object, Vector3d translate, double scale, DragState dragState);

    /** The frame the gizmo is drawn on. */
    public Frame3D getFrame() {
        return frame;
    }

    /**
     * Starts a transform that no mouse drives (a step of a panel): the drag state starts afresh on
     * the gizmo's frame, with no translation yet.
     */
    public void beginTransform(Node2 node, TransformMode mode, PickEvent pick) {
        DragState state = DragState.get();
        state.valid = true;
        state.setFrame(frame);
        state.pickName = mode.name();
        state.translation = null;
        state.rotation = null;
        Matrix4d identity = new Matrix4d();
        identity.setIdentity();
        state.setTransform(identity);
    }

    /**
     * Ends a transform: the node's position (a part's placement) is moved by the transform, and, with end, the drag
     * state stops.
     */
    public static void commitTransform(Node2 node, Matrix4d transform, boolean end) {
        if (node instanceof DocumentHandle) {
            ((DocumentHandle) node).transform(transform);
        } else {
            Point3d position = node.getPosition(false);
            transform.transform(position);
            node.setPosition(position);
        }
        if (end) {
            DragState.get().valid = false;
        }
    }
}
