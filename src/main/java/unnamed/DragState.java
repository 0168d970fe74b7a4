package unnamed;

import org.jogamp.vecmath.AxisAngle4d;
import org.jogamp.vecmath.Matrix4d;
import org.jogamp.vecmath.Point3d;
import org.jogamp.vecmath.Vector3d;

/**
 * What a gizmo drag has done so far: the picked handle, the rotation (origin, axis, angle) or the
 * translation it computed, and the resulting transform. {@link #get()} is the drag in progress.
 */
public class DragState {

    private static final DragState CURRENT = new DragState();

    /** Whether a drag is in progress (the gizmo computes nothing otherwise). */
    public boolean valid;

    /** Pick tolerance, in world units at the gizmo. */
    public float tolerance = 1f;

    /** The project the pick rays are taken into, or null. */
    public Project2 project;

    /** The picked handle (rotateX, xAxis, ...). */
    public String pickName;

    /** Rotation drags: the centre of the rotation. */
    public Point3d origin;

    /** Rotation drags: the point the drag reached, on the rotation plane. */
    public Point3d direction;

    /** A further point of the drag, or null. */
    public Point3d extra;

    /** Rotation drags: the rotation axis. */
    public Vector3d axis;

    /** Rotation drags: the angle, in radians. */
    public double angle;

    /** Translation drags: where the drag started and where it is, on the picked axis. */
    public Point3d startPoint;
    public Point3d currentPoint;

    /** Translation drags: the translation. */
    public Vector3d translation;

    /** The rotation of the drag, or null. */
    public AxisAngle4d rotation;

    /** The scale factor of the drag, 0 when it does not scale. */
    public double scaleFactor;

    private Frame3D frame;
    private final Matrix4d transform = new Matrix4d();

    public DragState() {
        transform.setIdentity();
    }

    /** The drag in progress. */
    public static DragState get() {
        return CURRENT;
    }

    /** The frame of the dragged item, or null. */
    public Frame3D getFrame() {
        return frame;
    }

    public void setFrame(Frame3D frame) {
        this.frame = frame;
    }

    /** The transform the drag computed (a copy). */
    public Matrix4d getTransform() {
        return new Matrix4d(transform);
    }

    public void setTransform(Matrix4d transform) {
        if (transform == null) {
            this.transform.setIdentity();
        } else {
            this.transform.set(transform);
        }
    }

    /** A copy of the transform of the drag so far. */
    public Matrix4d snapshot() {
        return new Matrix4d(transform);
    }
}
