package unnamed;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.jogamp.vecmath.Matrix4d;
import org.jogamp.vecmath.Point3d;
import org.jogamp.vecmath.Tuple3d;
import java.util.Map;
import javax.swing.Icon;
import org.jogamp.vecmath.Vector3d;

/**
 * A node of the scene's item tree: a named item placed relative to its parent. Documents and their
 * handles are nodes; the model reports list a node's tree line by line.
 */
public class Node2 extends BaseItem {

    private Node2 parent;
    private final Point3d position = new Point3d();

    /**
     * @param name
     *        the item's name.
     * @param parent
     *        the node it is placed in, or null for a root.
     */
    public Node2(String name, Node2 parent) {
        setName(name);
        this.parent = parent;
    }

    /** A node with no name and no parent yet. */
    protected Node2() {
        this(null, null);
    }

    public Node2 getParent() {
        return parent;
    }

    /** Places the node in another one; null makes it a root. */
    protected void setParent(Node2 parent) {
        this.parent = parent;
    }

    private Boolean bold;
    private Boolean italic;
    private Boolean underline;

    /**
     * Shows the node in bold or not.
     *
     * @param force
     *        whether a style the node already has is replaced; otherwise only an unset one is set.
     */
    public void setBold(boolean bold, boolean force) {
        if (force || this.bold == null) {
            this.bold = bold;
        }
    }

    /** Shows the node in italics or not; see {@link #setBold(boolean, boolean)} for force. */
    public void setItalic(boolean italic, boolean force) {
        if (force || this.italic == null) {
            this.italic = italic;
        }
    }

    /** Shows the node underlined or not; see {@link #setBold(boolean, boolean)} for force. */
    public void setUnderline(boolean underline, boolean force) {
        if (force || this.underline == null) {
            this.underline = underline;
        }
    }

    /** Forgets the node's own style (bold, italics, underline). */
    public void clearStyle() {
        bold = null;
        italic = null;
        underline = null;
    }

    /** Places the node relative to its parent. */
    public void setPosition(Tuple3d position) {
        this.position.set(position);
    }

    /**
     * The node's position.
     *
     * @param world
     *        true for world coordinates (the parents' positions added), false for the position
     *        relative to the parent.
     */
    public Point3d getPosition(boolean world) {
        Point3d result = new Point3d(position);
        if (world) {
            for (Node2 node = parent; node != null; node = node.parent) {
                result.add(node.position);
            }
        }
        return result;
    }

    /** The nodes below this one, in order; none for a plain node. */
    public List<? extends Node2> getChildNodes() {
        return Collections.emptyList();
    }

    /** The kind of item the node is, as the reports name it. */
    public String getTypeName() {
        return getClass().getSimpleName();
    }

    /** The colour the node is drawn in, or null when it has none of its own. */
    public Color getColor() {
        return null;
    }

    /**
     * Adds a line for each node below this one, then that node's own lines one level deeper: name,
     * type, position relative to the report's root and the number of its colour in the colour list
     * (0 for none; a colour not yet in the list is added).
     */
    public void appendReportLines(List<String> lines, int depth, Node2 root, ArrayList<Color> colors, Matrix4d uriMatrix) {
        for (Node2 child : getChildNodes()) {
            Color color = child.getColor();
            int colorIndex = colors.indexOf(color);
            if (colorIndex < 0) {
                colors.add(color);
                colorIndex = colors.size() - 1;
            }
            lines.add(indent(depth) + child.getName() + UnitFormatter.tab + child.getTypeName() + UnitFormatter.tab
                    + UnitFormatter.formatPoint(child.relativeTo(root), null, uriMatrix, null) + UnitFormatter.tab + colorIndex);
            child.appendReportLines(lines, depth + 1, root, colors, uriMatrix);
        }
    }

    /**
     * Adds a detailed line for each node below this one, then that node's own lines one level
     * deeper: its label (numbered when it has no name), type, position relative to the report's root
     * and, for an item with bounds, its size in the unit ("mm", "inch" or "m").
     */
    public void appendDetailedLines(List<String> lines, int depth, Node2 root, Matrix4d uriMatrix, String unit, boolean appendTimestamp) {
        int index = 0;
        for (Node2 child : getChildNodes()) {
            index++;
            String line = indent(depth) + UnitFormatter.formatLabel(child.getName(), index, this, appendTimestamp) + UnitFormatter.tab
                    + child.getTypeName() + UnitFormatter.tab + UnitFormatter.formatPoint(child.relativeTo(root), null, uriMatrix, null);
            double[] size = child.getExtent();
            if (size != null) {
                double factor = "inch".equals(unit) ? 1 / 0.0254 : "mm".equals(unit) ? 1000 : 1;
                line += UnitFormatter.tab + String.format(Locale.US, "%.1f x %.1f x %.1f %s", size[0] * factor, size[1] * factor,
                        size[2] * factor, unit);
            }
            lines.add(line);
            child.appendDetailedLines(lines, depth + 1, root, uriMatrix, unit, appendTimestamp);
        }
    }

    /** The extent of the node's bounds along X, Y and Z in metres, or null when it has none. */
    protected double[] getExtent() {
        return null;
    }

    private Point3d relativeTo(Node2 root) {
        Point3d p = getPosition(true);
        if (root != null && root != this) {
            Point3d origin = root.getPosition(true);
            p.sub(origin);
        }
        return p;
    }

    private static String indent(int depth) {
        return "  ".repeat(depth);
    }

    @Override
    public String toString() {
        return getName();
    }

    /** Whether the node may be moved or turned: not while it is read-only, and not for no transform. */
    public boolean canTransform(TransformMode mode, TransformContext context) {
        return mode != TransformMode.DEFAULT && !isReadOnly();
    }

    /** The node's placement as a transform: a translation to its position in the world. */
    public Matrix4d getMatrix() {
        Matrix4d matrix = new Matrix4d();
        matrix.setIdentity();
        matrix.setTranslation(new Vector3d(getPosition(true)));
        return matrix;
    }

    /** The node's position in the world. */
    public Point3d getCoordinate() {
        return getPosition(true);
    }


    /**
     * Adds the entries describing an item to a menu: its type and each of its properties, as
     * entries that cannot be chosen.
     *
     * @param items the entries, to add to
     * @param item the item described
     */
    public void fillItems(ItemSet items, Node2 item) {
        items.addEntry(infoEntry(item.getTypeName()));
        for (Map.Entry<String, Object> property : item.getProperties().entrySet()) {
            items.addEntry(infoEntry(property.getKey() + ": " + property.getValue()));
        }
    }

    private static Choice infoEntry(String text) {
        ActionItem entry = new ActionItem(new Text(text), false, (Icon) null, null);
        entry.setEnabled(false);
        return entry;
    }

    /** The gizmo modes the item can be moved in (the transform toolbar): moving and rotating. */
    public TransformMode[] getTransformModes() {
        return new TransformMode[] { TransformMode.TRANSLATE, TransformMode.ROTATE };
    }

    // ---- visibility per view (the context menus' show/hide/isolate entries, MenuAction)

    /** Sets one of the item's drawing properties ({@link ValueKind#DRAWN}, ...). */
    public void setVisibility(ValueKind kind, boolean visible) {
        setProperty(kind.toString(), visible, true);
    }

    /** Shows or hides the item in the POV views; with {@code redraw} the views are drawn again. */
    public void setPovVisible(boolean visible, boolean redraw) {
        setVisibility(ValueKind.DRAWN, visible);
        if (redraw) {
            markDirty();
        }
    }

    /** Shows or hides the item in the top (map) views. */
    public void setTopViewVisible(boolean visible, boolean redraw) {
        setVisibility(ValueKind.DRAWN_IN_MAP, visible);
        if (redraw) {
            markDirty();
        }
    }

    /** Shows or hides the item in the 3D views. */
    public void setView3dVisible(boolean visible, boolean redraw) {
        setVisibility(ValueKind.DRAWN_IN_3D, visible);
        if (redraw) {
            markDirty();
        }
    }

    /** Shows or hides the item in every view. */
    public void setAllVisible(boolean visible, boolean redraw) {
        setVisibility(ValueKind.DRAWN, visible);
        setVisibility(ValueKind.DRAWN_IN_MAP, visible);
        setVisibility(ValueKind.DRAWN_IN_3D, visible);
        if (redraw) {
            markDirty();
        }
    }

    /** The item changed: the views draw it again. */
    public void markDirty() {
        Context2.forEach(Context2::refreshViews);
    }
}
