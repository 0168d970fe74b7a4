package unnamed;

import java.awt.Color;

import org.jogamp.java3d.BranchGroup;
import org.jogamp.vecmath.Tuple3d;
import org.jogamp.vecmath.Tuple3f;

/**
 * Marks the axis of a selected gizmo handle: a guide line through the gizmo's origin along the
 * axis, across the whole scene.
 */
public class AxisLabel {

    /** Half the length of the guide line, in world units. */
    private static final double REACH = 1000.0;

    private AxisLabel() {
    }

    /**
     * Adds the guide line of an axis to a group.
     *
     * @param origin
     *        a point of the axis (the gizmo's origin).
     * @param axis
     *        the axis direction.
     * @param name
     *        the line's appearance name (axisX, axisY, axisZ).
     *
     * @see ConfigParser#drawLine
     */
    public static void add(BranchGroup group, Tuple3d origin, Tuple3f axis, Color color, String name,
            RenderContext context, boolean hovered, boolean selected, String tag) {
        double length = Math.sqrt(axis.x * axis.x + axis.y * axis.y + axis.z * axis.z);
        if (length == 0.0) {
            return;
        }
        double dx = REACH * axis.x / length;
        double dy = REACH * axis.y / length;
        double dz = REACH * axis.z / length;
        ConfigParser.drawLine(group, origin.x - dx, origin.y - dy, origin.z - dz, origin.x + dx, origin.y + dy,
                origin.z + dz, color, name, false, 0f, false, context, hovered, selected, tag);
    }
}
