package unnamed;

import java.awt.Color;
import java.awt.Graphics2D;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.stream.Stream;

import javafx.util.Pair;

import org.jogamp.java3d.Appearance;
import org.jogamp.java3d.BranchGroup;
import org.jogamp.java3d.ColoringAttributes;
import org.jogamp.java3d.LineArray;
import org.jogamp.java3d.LineAttributes;
import org.jogamp.java3d.LineStripArray;
import org.jogamp.java3d.Shape3D;
import org.jogamp.java3d.View;
import org.jogamp.vecmath.Color3f;
import org.jogamp.vecmath.Matrix4d;
import org.jogamp.vecmath.Point3d;
import org.jogamp.vecmath.Point3f;
import org.jogamp.vecmath.Vector3d;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

/**
 * An item of the project's tables and views: it has an id, a tag naming its kind, an angle and
 * named properties. As a scene item (the base of {@link AxisFrame} and the other placed figures)
 * it also has a frame placed in the project ({@link #frame}, the one it was made from in
 * {@link #baseFrame}), a size, the point lists it draws, and the members the scene, the property
 * sheets and the item files call: drawing, picking, dragging, saving and loading.
 */
public class Item {

    /** The names of the items listed in the settings ({@code item.names}), or null. */
    public static String[] names;

    /** The values given with those names. */
    public static String[] values;

    /** The name of an item that has none of its own. */
    public static String defaultName;

    private static final AtomicLong nextId = new AtomicLong(1);

    private final long id = nextId.getAndIncrement();
    private String tag;
    private double angle;
    private final Map<String, Object> properties = new HashMap<>();

    public long getId() {
        return id;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    /** The angle of the item, in radians. */
    public double getAngle() {
        return angle;
    }

    public void setAngle(double angle) {
        this.angle = angle;
    }

    /** The value of a property, or null. */
    public Object getProperty(String key) {
        return properties.get(key);
    }

    public void putProperty(String key, Object value) {
        properties.put(key, value);
    }

    /** The item's name. */
    public String name;

    /** The name of the item's parent, or null for an item at the top. */
    public String parentName;

    // ---- scene item (i10c)

    /** The type id of a plain item (scene items give their own). */
    public static final int TYPE_ID = 3500;

    /** The kind of figure (0 none, 1 a frame; subclasses set it), and the kind when last saved. */
    public int kind;
    public int savedKind;
    /** The frame the item is placed at, and the one it was first made from (null when none). */
    public Frame3D frame;
    public Frame3D baseFrame;
    /** The values the item was stored with (its "store" record), or null. */
    public Settings2 store;
    /** The size of the item in its frame's X and Y directions (metres). */
    public double width;
    public double height;
    /** The radius of a sphere around the centre that holds the whole figure. */
    public float extent;
    /** The points the figure is grouped around (its centres). */
    public List<Point3d> groups = new ArrayList<>();
    /** Whether the drawn figure is out of date. */
    public boolean dirty = true;

    protected Context2 context;
    protected Config config;
    private String labelName;
    private DataItem source;
    private boolean locked;
    private boolean editable = true;
    private boolean selectable = true;
    private boolean modified;
    private boolean loaded;
    private double roll;
    private double limit;
    private Color defaultColor = Color.ORANGE;
    private final Settings2 cache = new Settings2();

    public Item() {
    }

    /** A scene item of a project's context. */
    public Item(Context2 context, Config config) {
        this.context = context;
        this.config = config;
    }

    public int getTypeId() {
        return TYPE_ID;
    }

    /** The key the item's type is saved and looked up under. */
    public String getKeyName() {
        return "item";
    }

    /** The item's type as shown to the user. */
    public String getTitle() {
        return Messages.format("item.title");
    }

    /** The title with the item's own name. */
    public String getTitleText() {
        String label = getLabel();
        return label == null || label.isEmpty() ? getTitle() : getTitle() + " " + label;
    }

    public String getName() {
        return name;
    }

    public String getLabel() {
        return labelName != null ? labelName : name;
    }

    public String getLabelName() {
        return labelName;
    }

    public void setLabelName(String labelName, boolean record) {
        this.labelName = labelName;
        if (record) {
            markDirty(true);
        }
    }

    public Config getConfig() {
        return config;
    }

    public Context2 getContext() {
        return context;
    }

    /** The station the item was made at, or null. */
    public DataItem getSource() {
        return source;
    }

    public void setSource(DataItem source) {
        this.source = source;
    }

    /** Where the item is placed: its frame's transform, else its station's, else the identity. */
    public Matrix4d getMatrix() {
        if (frame != null) {
            return frame.getMatrix();
        }
        if (source != null && source.getTransform() != null) {
            return source.getTransform();
        }
        Matrix4d m = new Matrix4d();
        m.setIdentity();
        return m;
    }

    /** The frame's Z axis (the direction the item faces), or null without a frame. */
    public Vector3d getDirection() {
        return frame != null ? frame.getAxisZ() : null;
    }

    /** A word for the item's direction (up, down or sideways; subclasses say it). */
    public String getDirectionLabel() {
        return "";
    }

    /** How many directions the item has (its frame's three axes, none without a frame). */
    public int getDirectionCount() {
        return frame != null ? 3 : 0;
    }

    public double getRoll() {
        return roll;
    }

    public double getLimit() {
        return limit;
    }

    /** The stored range (min..max text) of a value, or "" when the store has none. */
    public String getRange(String key) {
        if (store == null) {
            return "";
        }
        Object min = store.get(key + ".min");
        Object max = store.get(key + ".max");
        if (min == null && max == null) {
            Object v = store.get(key);
            return v != null ? v.toString() : "";
        }
        return (min != null ? min : "") + " .. " + (max != null ? max : "");
    }

    /** A stored value by name as text, or null. */
    public String getValueByName(String name) {
        Object v = store != null ? store.get(name) : null;
        if (v == null) {
            v = getProperty(name);
        }
        return v != null ? v.toString() : null;
    }

    public boolean isLocked() {
        return locked;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public boolean isEditable() {
        return editable && !locked;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public boolean isSelectable() {
        return selectable;
    }

    public boolean isModified() {
        return modified;
    }

    public void markDirty(boolean modified) {
        dirty = true;
        this.modified = modified;
    }

    /** Whether the item has a size (a figure that can be picked by its extent). */
    public boolean hasRadius() {
        return frame != null;
    }

    public boolean hasBase() {
        return baseFrame != null;
    }

    public Frame3D getBaseSource() {
        return baseFrame;
    }

    /** The frame the store holds (under "frame"), else the base frame. */
    public Frame3D getStoredFrame() {
        Object f = store != null ? store.get("frame") : null;
        return f instanceof Frame3D ? (Frame3D) f : baseFrame;
    }

    public Color getDefaultColor() {
        return defaultColor;
    }

    public void setDefaultColor(Color color) {
        this.defaultColor = color;
    }

    /** The values kept between edits (drag state and the like). */
    public Settings2 getCache() {
        return cache;
    }

    /** Forgets what was kept between edits. */
    public void refreshCache() {
        cache.clear();
    }

    /** Marks the drawn figure out of date. */
    public void invalidate() {
        dirty = true;
    }

    /** Sets up the figure from the store after a creation or a load; the action's messages are added to. */
    public void initialize(ActionInfo info) {
        applyStyle(info);
    }

    /** The base work of {@link #initialize}: the frames from the store (the name a surface item overrides). */
    public void applyStyle(ActionInfo info) {
        if (store != null) {
            Object b = store.get("frame");
            if (b instanceof Frame3D && baseFrame == null) {
                baseFrame = new Frame3D((Frame3D) b);
            }
        }
        if (frame == null && baseFrame != null) {
            frame = new Frame3D(baseFrame);
        } else if (baseFrame == null && frame != null) {
            baseFrame = new Frame3D(frame);
        }
    }

    /** Builds the figure again from the frame. */
    public void rebuild() {
        updateGeometry();
    }

    /** The base work of {@link #rebuild}: the groups from the frame (the name a surface item overrides). */
    public void updateGeometry() {
        groups = new ArrayList<>();
        if (frame != null) {
            groups.add(frame.getOrigin());
        }
        dirty = true;
    }

    /** Lays the labels out after a rebuild (the extent is known then). */
    public void layout() {
        if (extent <= 0) {
            extent = (float) Math.max(width, height);
        }
    }

    /** Says the item is loaded: nothing is modified yet. */
    public void finishLoad() {
        loaded = true;
        modified = false;
        savedKind = kind;
    }

    public boolean isLoaded() {
        return loaded;
    }

    /** Puts the frame back where it was made from. */
    public boolean reset() {
        if (baseFrame == null) {
            return false;
        }
        frame = new Frame3D(baseFrame);
        rebuild();
        markDirty(true);
        return true;
    }

    /** Snaps the item to the data; a plain item has nothing to snap to. */
    public boolean refine() {
        return false;
    }

    public List<Point3f> getPrimaryPoints() {
        return new ArrayList<>();
    }

    public List<Point3f> getSecondaryPoints() {
        return new ArrayList<>();
    }

    /** The drawn points nearest a point, nearest first. */
    public List<Point3d> getNearbyPoints(Point3d origin) {
        List<Point3d> points = new ArrayList<>();
        for (Point3f p : getPrimaryPoints()) {
            points.add(new Point3d(p));
        }
        points.sort((a, b) -> Double.compare(a.distance(origin), b.distance(origin)));
        return points;
    }

    public Point3f getCenter() {
        return frame != null ? frame.getOriginPoint() : null;
    }

    public Box2 getBounds() {
        Box2 box = new Box2();
        for (Point3f p : getPrimaryPoints()) {
            box.include(p.x, p.y, p.z);
        }
        return box;
    }

    /** The point the item's marker is drawn at: the centre of its bounds, else of its frame. */
    public Point3d getBoundsBox() {
        Box2 box = getBounds();
        if (Box2.isValid(box)) {
            return box.getCenter();
        }
        Point3f c = getCenter();
        return c != null ? new Point3d(c) : new Point3d();
    }

    /** The distance of a point to the drawn points. */
    public double distanceTo(double x, double y, double z) {
        double best = Double.POSITIVE_INFINITY;
        for (Point3f p : getPrimaryPoints()) {
            best = Math.min(best, Math.sqrt((p.x - x) * (p.x - x) + (p.y - y) * (p.y - y) + (p.z - z) * (p.z - z)));
        }
        return best;
    }

    public PickResult findClosest(Point3d start, Vector3d dir) {
        return null;
    }

    /** The index of the item's part under the mouse, or -1. */
    public int pickAt(int x, int y, RenderContext context, Point3d computed, double tolerance) {
        return -1;
    }

    /** Moves the item by a mouse drag; true when it moved. */
    public boolean moveTo(TransformGizmo gizmo, RenderContext context, PickEvent event, int mouseX, int mouseY,
            Point3d current, boolean isMove, DataItem body) {
        return false;
    }

    /** Moves the item by a gizmo's transform, from the state saved in the record. */
    public void applyTransform(PropertyBag record, Matrix4d t) {
    }

    /** The sort priority of the item (1 = normal). */
    public int getPriority() {
        return 1;
    }

    /** The priority the settings give a key ("priority.<key>"), or 1. */
    public int priorityOf(String key) {
        Object v = getProperty("priority." + key);
        if (v instanceof Number) {
            return ((Number) v).intValue();
        }
        return 1;
    }

    // ---- drawing

    /** The selection state: 1 selected, 0 hovered, -1 neither. */
    public int getStateIndex(boolean withHover) {
        Object s = cache.get("state");
        int state = s instanceof Integer ? (Integer) s : -1;
        return !withHover && state == 0 ? -1 : state;
    }

    public void setStateIndex(int state) {
        cache.put("state", state);
    }

    /** What the drawn lines are made of (the line width). */
    public int getRenderOptions() {
        return 2;
    }

    /** The flags of the drawn lines (none). */
    public int getFlags() {
        return 0;
    }

    /** Gets the item ready to be drawn in a view. */
    public void prepare(View view) {
        if (dirty) {
            rebuild();
            dirty = false;
        }
    }

    /** Whether the item looks selected in a view. */
    public boolean testAppearance(View view, boolean hovered, boolean strict) {
        int state = getStateIndex(hovered);
        return strict ? state == 1 : state >= 0;
    }

    public void addToScene(BranchGroup scene, RenderContext context, RenderEnv env) {
        prepare(context != null ? context.getView() : null);
        addShells(scene, getPrimaryPoints(), getSecondaryPoints(), null, context, false, false, false, true,
                isSelectable(), "", true, getRenderOptions(), getFlags(), getStateIndex(true), getDefaultColor(), -1);
        addDecorations(scene, context);
    }

    /**
     * Adds the item's point lists to the scene as line strips.
     *
     * @param outer the outline, @param inner the inner line (either may be null or empty)
     * @param guides whether the guide lines between the two are drawn too
     * @param width the line width
     * @param state 1 selected (drawn in the selection colour), else the colour given
     */
    public void addShells(BranchGroup scene, List<Point3f> outer, List<Point3f> inner, Object extra,
            RenderContext context, boolean guides, boolean filled, boolean dashed, boolean lines, boolean pickable,
            String style, boolean visible, int width, int flags, int state, Color color, int index) {
        if (!visible || scene == null) {
            return;
        }
        Color c = RenderContext.getColor(state == 1 ? ItemState.SELECTED : ItemState.UNSELECTED, style, color, null,
                context);
        Appearance a = new Appearance();
        ColoringAttributes ca = new ColoringAttributes();
        ca.setColor(new Color3f(c.getRGBColorComponents(null)));
        a.setColoringAttributes(ca);
        a.setLineAttributes(new LineAttributes(Math.max(1, width), dashed ? LineAttributes.PATTERN_DASH
                : LineAttributes.PATTERN_SOLID, true));
        for (List<Point3f> list : Arrays.asList(outer, inner)) {
            if (list != null && list.size() >= 2) {
                LineStripArray strip = new LineStripArray(list.size(), LineStripArray.COORDINATES,
                        new int[] { list.size() });
                strip.setCoordinates(0, list.toArray(new Point3f[0]));
                Shape3D shape = new Shape3D(strip, a);
                shape.setPickable(pickable);
                scene.addChild(shape);
            }
        }
        if (guides && outer != null && inner != null) {
            int n = Math.min(outer.size(), inner.size());
            if (n > 0) {
                LineArray guide = new LineArray(2 * n, LineArray.COORDINATES);
                for (int i = 0; i < n; i++) {
                    guide.setCoordinate(2 * i, outer.get(i));
                    guide.setCoordinate(2 * i + 1, inner.get(i));
                }
                scene.addChild(new Shape3D(guide, a));
            }
        }
    }

    /** Adds the item's extras (labels, markers) to the scene; a plain item has none. */
    public void addDecorations(BranchGroup scene, RenderContext context) {
    }

    /** Paints the item's 2D overlay over the view. */
    public void drawOverlay(RenderContext context, Graphics2D g) {
        drawPoints(context, g);
    }

    /** Paints the item's points as small markers. */
    public void drawPoints(RenderContext context, Graphics2D g) {
        if (context == null || g == null) {
            return;
        }
        for (Point3f p : getPrimaryPoints()) {
            EdgePainter.drawMarker(new Point3d(p), 3, context, g, getDefaultColor(), null, true, false, null);
        }
    }

    /** Forgets the built figure; with {@code drawable} the drawable values too. */
    public void clearSurfaces(boolean drawable) {
        groups = new ArrayList<>();
        dirty = true;
        if (drawable) {
            cache.clear();
        }
    }

    // ---- properties

    /** The item's property bag for a language: the base given (or a new one) with the item's line style. */
    public Settings2 fillProperties(String language, Settings2 base) {
        Settings2 bag = base != null ? base : new Settings2();
        if (!(bag.get("style") instanceof LineStyle)) {
            bag.put("style", new LineStyle());
        }
        bag.put("name", getLabel());
        bag.put("type", getKeyName());
        return bag;
    }

    /** The values the item is drawn from (see {@link #fillDrawable}). */
    public Settings2 createDrawable() {
        return buildInfo();
    }

    /** The base work of {@link #createDrawable} (the name a surface item overrides). */
    public Settings2 buildInfo() {
        Settings2 bag = new Settings2();
        fillDrawable(bag, -1, getLabel(), baseFrame, width, height, frame, getConfig());
        return bag;
    }

    /** Puts a figure's drawn values in a bag: index, label, frames, size and the project. */
    public static void fillDrawable(Settings2 bag, int index, String label, Frame3D base, double width,
            double height, Frame3D frame, Config config) {
        bag.put("index", index);
        if (label != null) {
            bag.put("name", label);
        }
        if (base != null) {
            bag.put("base", new Frame3D(base));
        }
        if (frame != null) {
            bag.put("frame", new Frame3D(frame));
        }
        bag.put("width", width);
        bag.put("height", height);
        if (config != null) {
            bag.put("config", config);
        }
    }

    /** The item's state, to be put back after an edit (name, kind, size and frame). */
    public Settings2 copy() {
        Settings2 bag = new Settings2();
        bag.put("name", getLabel());
        bag.put("kind", kind);
        bag.put("width", width);
        bag.put("height", height);
        if (frame != null) {
            bag.put("frame", new Frame3D(frame));
        }
        return bag;
    }

    /** The info lines (type and name) shown for the item. */
    public List<String> getInfoLines() {
        List<String> lines = new ArrayList<>();
        lines.add(getTitle());
        if (getLabel() != null) {
            lines.add(getLabel());
        }
        return lines;
    }

    /** The rows of the item's property table for a language. */
    public List<Pair<String, String>> getProperties(String language) {
        List<Pair<String, String>> list = new ArrayList<>();
        list.add(new Pair<>(getTitle(), getTitleText()));
        return list;
    }

    /** The labels of the item's property keys. */
    public Map<PropertyKey, String> getLabelKeys() {
        return new LinkedHashMap<>();
    }

    /** The item's property values as text, by key. */
    public Map<PropertyKey, String> getAxisValues() {
        return new LinkedHashMap<>();
    }

    /** Every property key the item has. */
    public Stream<PropertyKey> getAllKeys() {
        return Stream.empty();
    }

    public Object getAttribute(PropertyKey key) {
        ExtraKey k = key.as(ExtraKey.class);
        if (k == ExtraKey.ROLL) {
            return roll;
        }
        if (k == ExtraKey.LIMIT) {
            return limit;
        }
        return getProperty(key.name());
    }

    public boolean setAttribute(PropertyKey key, Object value, boolean record) {
        ExtraKey k = key.as(ExtraKey.class);
        if (k != null && !(value instanceof Number)) {
            return false;
        }
        if (k == ExtraKey.ROLL) {
            roll = ((Number) value).doubleValue();
        } else if (k == ExtraKey.LIMIT) {
            limit = ((Number) value).doubleValue();
        } else {
            putProperty(key.name(), value);
        }
        if (record) {
            markDirty(true);
        }
        return true;
    }

    // ---- files

    /** Reads the item's text record ("key value" lines): name and label. */
    public void parseLines(List<String> lines, Model model) {
        for (String line : lines) {
            String[] parts = line.trim().split("=", 2);
            if (parts.length == 2 && parts[0].equals("name")) {
                name = parts[1].trim();
            } else if (parts.length == 2 && parts[0].equals("label")) {
                labelName = parts[1].trim();
            }
        }
    }

    /** Writes the item's binary record: name, label, kind, size. */
    public void writeData(DataWriter out) {
        try {
            DataOutputStream dos = out.getStream();
            dos.writeUTF(name != null ? name : "");
            dos.writeUTF(labelName != null ? labelName : "");
            dos.writeInt(kind);
            dos.writeDouble(width);
            dos.writeDouble(height);
        } catch (Exception e) {
            Log.logger.error(Log.stackTrace(e));
        }
    }

    /** Reads what {@link #writeData} wrote; the summary and the group name are the record's header. */
    public boolean readData(DataInputStream in, String summary, String groupName) {
        try {
            name = in.readUTF();
            String label = in.readUTF();
            labelName = label.isEmpty() ? null : label;
            kind = in.readInt();
            width = in.readDouble();
            height = in.readDouble();
            if (groupName != null && !groupName.isEmpty()) {
                parentName = groupName;
            }
            return true;
        } catch (Exception e) {
            Log.logger.debug(Log.stackTrace(e));
            return false;
        }
    }

    // ---- (i10c) the same members under the names a surface item (CurvedSurfaceShape) overrides and calls

    /** Ties the item to a project's context (as the constructor does). */
    public void setup(Context2 context, Config config) {
        this.context = context;
        this.config = config;
    }

    /** {@link #fillDrawable} under a surface item's name. */
    public static void addFrameInfo(Settings2 bag, int index, String label, Frame3D base, double width, double height,
            Frame3D frame, Config config) {
        fillDrawable(bag, index, label, base, width, height, frame, config);
    }

    /** The project the item is placed in (its configuration). */
    public Config getProjection() {
        return getConfig();
    }

    public String getDisplayName() {
        return getLabelName();
    }

    public void setDisplayName(String name, boolean record) {
        setLabelName(name, record);
    }

    public String getTypeName() {
        return getKeyName();
    }

    public String getOrientationKey() {
        return getDirectionLabel();
    }

    public List<String> getTextLines() {
        return getInfoLines();
    }

    public void loadFromList(List<String> lines, Model model) {
        parseLines(lines, model);
    }

    public boolean loadFromStream(DataInputStream in, String summary, String groupName) {
        return readData(in, summary, groupName);
    }

    public List<Point3d> getPointsNear(Point3d origin) {
        return getNearbyPoints(origin);
    }

    public int findNearestIndex(int x, int y, RenderContext context, Point3d computed, double tolerance) {
        return pickAt(x, y, context, computed, tolerance);
    }

    public boolean selectAt(TransformGizmo gizmo, RenderContext context, PickEvent event, int mouseX, int mouseY,
            Point3d current, boolean isMove, DataItem body) {
        return moveTo(gizmo, context, event, mouseX, mouseY, current, isMove, body);
    }

    /** Whether the item may be selected in a view (not when locked). */
    public boolean canSelect(TransformGizmo gizmo, RenderContext context) {
        return isSelectable() && !isLocked();
    }

    public Settings2 copyPoints() {
        return copy();
    }

    public void applyDrag(PropertyBag record, Matrix4d t) {
        applyTransform(record, t);
    }

    public boolean hasSurface() {
        return hasBase();
    }

    public Frame3D getSurface() {
        return getBaseSource();
    }

    public Frame3D getBaseFrame() {
        return baseFrame;
    }

    /** The item's frames: 0 the one it was made from, 1 the one it is placed at. */
    public Frame3D getFrame(int index) {
        return index == 0 ? baseFrame : frame;
    }

    /** Whether the item is placed (has a frame). */
    public boolean isPlaced() {
        return frame != null;
    }

    public Map<PropertyKey, String> getLabelMap() {
        return getLabelKeys();
    }

    public Map<PropertyKey, String> getValueMap() {
        return getAxisValues();
    }

    public Stream<PropertyKey> getAttributeStream() {
        return getAllKeys();
    }

    public Object getValue(PropertyKey key) {
        return getAttribute(key);
    }

    public boolean setValue(PropertyKey key, Object value, boolean record) {
        return setAttribute(key, value, record);
    }

    /** A stored value as text ("" when not stored). */
    public String getAttribute(String key) {
        String v = getValueByName(key);
        return v != null ? v : "";
    }

    /** A stored value as text, or null. */
    public String getPropertyValue(String key) {
        return getValueByName(key);
    }

    /** The selection state (see {@link #getStateIndex}). */
    public int getColorIndex(boolean withHover) {
        return getStateIndex(withHover);
    }

    public boolean isSelected() {
        return getStateIndex(false) == 1;
    }

    public boolean isHovered() {
        return getStateIndex(true) == 0;
    }

    /** The colour the item is drawn in. */
    public Color getDisplayStyle() {
        return getDefaultColor();
    }

    public void markModified() {
        markDirty(true);
    }

    public void setDirty(boolean dirty) {
        this.dirty = dirty;
    }

    /** Builds the figure again and marks it to be drawn anew. */
    public void refresh() {
        rebuild();
        invalidate();
    }

    /** How far the figure reaches out of its surface (none for a flat item). */
    public double getClampedDepth() {
        return 0.0;
    }

    /** The shape the item is picked by in a view, or null. */
    public DocumentHandle getPickShape() {
        return null;
    }
}
