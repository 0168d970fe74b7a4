package unnamed;

import java.awt.Color;
import java.util.List;

import org.jogamp.java3d.Appearance;
import org.jogamp.java3d.GeometryArray;
import org.jogamp.java3d.Group;
import org.jogamp.java3d.LineArray;
import org.jogamp.java3d.LineAttributes;
import org.jogamp.java3d.LineStripArray;
import org.jogamp.java3d.Shape3D;
import org.jogamp.vecmath.Point3d;
import org.jogamp.vecmath.Tuple3d;
import org.jogamp.vecmath.Tuple3f;
import org.jogamp.vecmath.Point2d;
import org.jogamp.vecmath.Point3f;

/**
 * Builds the line shapes of the gizmos and hints: single segments and polylines, drawn with the
 * {@link SceneAppearances} appearance of their name.
 */
public class ConfigParser {

    private ConfigParser() {
    }

    /**
     * Adds a segment to a group.
     *
     * @see #createShape
     */
    public static void drawLine(Group group, double x1, double y1, double z1, double x2, double y2, double z2,
            Color color, String name, boolean dashed, float width, boolean pickable, RenderContext context,
            boolean hovered, boolean selected, String tag) {
        Shape3D shape = createShape(x1, y1, z1, x2, y2, z2, color, name, dashed, width, pickable, context, hovered,
                selected, tag);
        if (shape != null && group != null) {
            group.addChild(shape);
        }
    }

    /**
     * Makes the shape of a segment.
     *
     * @param color
     *        the line colour (the name's override colour wins).
     * @param name
     *        the appearance name (guide, axisX, prismEdge, ...); also the shape's name.
     * @param dashed
     *        whether the line is dashed.
     * @param width
     *        the line width in pixels, or 0 for the name's width.
     * @param pickable
     *        whether picking finds the line.
     * @param context
     *        the view.
     * @param hovered
     *        whether the item the line belongs to is under the mouse.
     * @param selected
     *        whether that item is selected.
     * @param tag
     *        the caller's tag.
     *
     * @return the shape, or null when a coordinate is not a number.
     */
    public static Shape3D createShape(double x1, double y1, double z1, double x2, double y2, double z2, Color color,
            String name, boolean dashed, float width, boolean pickable, RenderContext context, boolean hovered,
            boolean selected, String tag) {
        double[] coordinates = { x1, y1, z1, x2, y2, z2 };
        for (double value : coordinates) {
            if (Double.isNaN(value) || Double.isInfinite(value)) {
                return null;
            }
        }
        LineArray line = new LineArray(2, GeometryArray.COORDINATES);
        line.setCoordinates(0, coordinates);
        return makeShape(line, color, name, dashed, width, pickable, context, hovered, selected, tag);
    }

    /**
     * Adds a polyline through points (Point3f, Point3d or any tuple) to a group.
     *
     * @param closed
     *        whether the last point is joined to the first.
     */
    public static void drawPolyline(Group group, List<?> points, Color color, String name, boolean closed,
            boolean pickable, RenderContext context, boolean hovered, boolean selected, String tag) {
        if (group == null || points == null || points.size() < 2) {
            return;
        }
        int count = points.size() + (closed ? 1 : 0);
        double[] coordinates = new double[3 * count];
        for (int i = 0; i < count; i++) {
            Point3d p = toPoint(points.get(i % points.size()));
            if (p == null) {
                return;
            }
            coordinates[3 * i] = p.x;
            coordinates[3 * i + 1] = p.y;
            coordinates[3 * i + 2] = p.z;
        }
        LineStripArray strip = new LineStripArray(count, GeometryArray.COORDINATES, new int[] { count });
        strip.setCoordinates(0, coordinates);
        group.addChild(makeShape(strip, color, name, false, 0f, pickable, context, hovered, selected, tag));
    }

    private static Point3d toPoint(Object point) {
        if (point instanceof Tuple3d tuple) {
            return new Point3d(tuple);
        }
        if (point instanceof Tuple3f tuple) {
            return new Point3d(tuple.x, tuple.y, tuple.z);
        }
        return null;
    }

    private static Shape3D makeShape(GeometryArray geometry, Color color, String name, boolean dashed, float width,
            boolean pickable, RenderContext context, boolean hovered, boolean selected, String tag) {
        Appearance appearance = RenderContext.getStyledAppearance(name, selected, hovered, -1f, "", tag, color,
                context, false);
        if (dashed || width > 0f) {
            appearance = (Appearance) appearance.cloneNodeComponent(true);
            LineAttributes lines = appearance.getLineAttributes();
            lines = lines == null ? new LineAttributes() : (LineAttributes) lines.cloneNodeComponent(true);
            if (dashed) {
                lines.setLinePattern(LineAttributes.PATTERN_DASH);
            }
            if (width > 0f) {
                lines.setLineWidth(width);
            }
            appearance.setLineAttributes(lines);
        }
        Shape3D shape = new Shape3D(geometry, appearance);
        shape.setName(name);
        shape.setPickable(pickable);
        return shape;
    }

    /**
     * Reads options written {@code key=value;key;...}: a key without a value maps to null.
     *
     * @return the options in their order, or null for null text
     */
    public static Settings2 parse(String text) {
        if (text == null) {
            return null;
        }
        Settings2 settings = new Settings2();
        for (String part : text.split(";")) {
            if (part.trim().isEmpty()) {
                continue;
            }
            int eq = part.indexOf('=');
            if (eq < 0) {
                settings.put(part.trim(), null);
            } else {
                settings.put(part.substring(0, eq).trim(), part.substring(eq + 1).trim());
            }
        }
        return settings;
    }

    /**
     * The scale a drag gives a shape about its centre: how much further from the centre the
     * mouse is now than where it was pressed, on the screen.
     *
     * @param handle the handle's point (where the drag started), in the frame's coordinates
     * @param center the shape's centre, in the frame's coordinates
     * @return the ratio of the distances, or 0 when the press was on the centre
     */
    public static double measureScale(int pressX, int pressY, int x, int y, RenderContext context, Point3d handle,
            Point3d center, Config frame) {
        Point2d c = context.projectPoint(Project2.toWorld(center, frame));
        if (c == null) {
            return 0.0;
        }
        double before = Math.hypot(pressX - c.x, pressY - c.y);
        double now = Math.hypot(x - c.x, y - c.y);
        return before == 0.0 ? 0.0 : now / before;
    }

    // ----

    /**
     * Adds an outline through points to a group, segment by segment (see {@link #drawLine}).
     *
     * @param closed whether the last point is joined to the first
     * @param width the line width (0 for 1), @param dashed whether it is dashed
     */
    public static void addOutline(Group group, List<Point3f> points, Color color, String name,
            boolean closed, boolean pickable, float width, boolean dashed, RenderContext context, boolean selected,
            boolean hovered, String tag) {
        if (group == null || points == null || points.size() < 2) {
            return;
        }
        int n = points.size() - (closed ? 0 : 1);
        for (int i = 0; i < n; i++) {
            Point3f a = points.get(i);
            Point3f b = points.get((i + 1) % points.size());
            drawLine(group, a.x, a.y, a.z, b.x, b.y, b.z, color, name, dashed, width > 0 ? width : 1f, pickable,
                    context, hovered, selected, tag);
        }
    }

    /**
     * The shape of an edge of a scene item: {@link #createShape} with the item's edge style.
     *
     * @param style the edge's highlight (an appearance name), or "" for a plain prism edge
     * @param pickable whether picking finds the edge
     * @param width the line width in pixels, or 0 for the style's
     * @param solid whether the line is solid (else dashed)
     */
    public static Shape3D createSegment(double x1, double y1, double z1, double x2, double y2, double z2, Color color,
            String style, boolean pickable, float width, boolean solid, RenderContext context, boolean hovered,
            boolean selected, String tag) {
        String name = style == null || style.isEmpty() ? "prismEdge" : style;
        return createShape(x1, y1, z1, x2, y2, z2, color, name, !solid, width, pickable, context, hovered, selected, tag);
    }
}
