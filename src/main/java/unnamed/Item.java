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
import java.io.IOException;
import java.nio.file.Path;
import java.util.Collection;
import java.util.Date;
import org.jogamp.vecmath.Point2d;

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

    // ---- scene item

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
        return corners != null ? corners : new ArrayList<>();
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
        if (!(bag.get("shape") instanceof ShapeProperties)) {
            bag.put("shape", new ShapeProperties());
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
            parts[0] = parts[0].trim();
            if (parts.length == 2 && parts[0].equals("name")) {
                name = parts[1].trim();
            } else if (parts.length == 2 && parts[0].equals("label")) {
                labelName = parts[1].trim();
            }
            if (parts.length == 2) {
                // every value goes to the store too: a surface item is set up from it
                if (store == null) {
                    store = new Settings2();
                }
                store.put(parts[0], parts[1].trim());
            }
        }
    }

    /** Writes the item's binary record: name, label, kind, size, then its stored values, base frame and fit. */
    public void writeData(DataWriter out) {
        try {
            DataOutputStream dos = out.getStream();
            dos.writeUTF(name != null ? name : "");
            dos.writeUTF(labelName != null ? labelName : "");
            dos.writeInt(kind);
            dos.writeDouble(width);
            dos.writeDouble(height);
            writeSurface(dos);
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
            readSurface(in);
            if (groupName != null && !groupName.isEmpty()) {
                parentName = groupName;
            }
            return true;
        } catch (Exception e) {
            Log.logger.debug(Log.stackTrace(e));
            return false;
        }
    }

    // ---- the same members under the names a surface item (CurvedSurfaceShape) overrides and calls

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

    // ---- what the POV views ask of a scene item

    private final ItemInfo info = new ItemInfo();
    private Dataset dataset;

    /** How the item is shown: the station it is seen from, selected or hovered. */
    public ItemInfo getInfo() {
        return info;
    }

    /** The data set the item belongs to, or null. */
    public Dataset getDataset() {
        return dataset;
    }

    // ---- the members a surface item (CurvedSurfaceShape) adds: its fitted outline and the calls it makes

    /** The points the surface is fitted through (world coordinates), or null before a fit. */
    public List<Point3f> controlPoints;
    /** Whether {@link #controlPoints} hold a fit (the placed frame is then the fitted one). */
    public boolean fitted;
    /** How deep the item reaches behind its surface, along the surface frame's -Z (metres). */
    public double depth;
    /** The edit mode the item is in (0 none), and the one a fit puts it back in. */
    public int editMode;
    public int defaultEditMode;
    /** The face of the fitted outline, or null. */
    public PolygonValidator fittedModel;
    /** The level of detail the item is drawn at: its points are marked above 1. */
    private int zoomLevel = 2;
    /** The index of the selected control point, or -1. */
    private int selectedIndex = -1;
    /** The item's place in its source's records, or null. */
    private SourceEntry sourceEntry;

    /** {@link #finishLoad} under a surface item's name. */
    public void finishLoading() {
        finishLoad();
    }

    /** The kind the item's records are written with: the stored {@code kind}, else its key name. */
    public String getBaseKind() {
        String stored = getPropertyValue("kind");
        return stored != null ? stored : getKeyName();
    }

    /** The kind of the item as shown in lists (a subclass may tell its shapes apart). */
    public String getKind() {
        return getBaseKind();
    }

    /** The item's key (its name; "" when it has none). */
    public String getKey() {
        return name != null ? name : "";
    }

    /** The stored category of the item ("" when none). */
    public String getCategory() {
        return getAttribute("category");
    }

    /** The stored notes of the item, or null. */
    public String getNotes() {
        return getPropertyValue("notes");
    }

    /** The stored subtitle of the item, or null. */
    public String getSubtitle() {
        return getPropertyValue("subtitle");
    }

    /** One line about the item: its title and its name. */
    public String getSummary() {
        String label = getDisplayName();
        return label == null || label.isEmpty() ? getTitle() : getTitle() + ": " + label;
    }

    /** The localized label of the item's kind. */
    public String getLabelKey() {
        return getTitle();
    }

    /** The titles of the item and of its sibling taken together (a plain item has none: its own). */
    public String getCombinedTitle() {
        return getTitle();
    }

    public String getCombinedDescription() {
        return getNotes();
    }

    public String getCombinedSubtitle() {
        return getSubtitle();
    }

    /** The date the item's work starts, or null. */
    public Date getStartDate() {
        return null;
    }

    /** The date the item's work ends, or null. */
    public Date getEndDate() {
        return null;
    }

    /** The track a property of the item is shown under (null to leave it out); a plain item keeps them all. */
    protected TrackName mapProperty(TrackName original) {
        return original;
    }

    /** The sides of the item's faces a view draws. */
    public FaceKind[] getFaces(RenderContext context) {
        return FaceKinds.DEFAULT;
    }

    /** The item's size along its frame's X (U) and Y (V) axes. */
    public double getSizeU() {
        return width;
    }

    public double getSizeV() {
        return height;
    }

    /** The normal of the item's surface (its placed frame's Z, else its base frame's), or null. */
    public Vector3d getNormal() {
        Frame3D f = frame != null ? frame : baseFrame;
        return f != null ? f.getAxisZ() : null;
    }

    /** The frame the item is shown at when it is not placed: the one it was made from, else the world's. */
    public Frame3D getDefaultFrame() {
        return baseFrame != null ? new Frame3D(baseFrame) : new Frame3D();
    }

    /** The colour the item's edited outline is drawn in. */
    public Color getEditColor() {
        return getDisplayStyle().brighter();
    }

    public int getZoomLevel() {
        return zoomLevel;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    /** Whether the item's own points are marked on the image layers (it has control points). */
    public boolean showsMarkers() {
        return !CollectionUtil.isEmpty(controlPoints);
    }

    /** Whether picks can hit the item. */
    public boolean isPickable() {
        return isSelectable() && !isLocked();
    }

    /** Stores the item's bounds, as its points now are, in its cache ({@code bounds}). */
    public void updateBounds() {
        getCache().put("bounds", getBounds());
    }

    public SourceEntry getSourceEntry() {
        return sourceEntry;
    }

    /** A source index in the item's own numbering (the same for a plain item). */
    public int mapIndex(int index) {
        return index;
    }

    /** The image projected onto the item: the stored {@code image} file and {@code image.extent} width; null when none. */
    public ImageProjection getImageProjection() {
        String path = getPropertyValue("image");
        if (path == null || path.isEmpty()) {
            return null;
        }
        String extent = getPropertyValue("image.extent");
        return new ImageProjection(path, extent != null ? Double.parseDouble(extent) : Math.max(width, height));
    }

    /** The drawing profile of a view (its id as text). */
    public String getProfile(int viewId) {
        return Integer.toString(viewId);
    }

    /** Points as the views draw them (double precision), or null for none. */
    public List<Point3d> toDisplayPoints(List<Point3f> points) {
        if (points == null) {
            return null;
        }
        List<Point3d> list = new ArrayList<>(points.size());
        for (Point3f p : points) {
            list.add(new Point3d(p));
        }
        return list;
    }

    /** The item's info bag for a report: the template's values, the drawn values and an id. */
    public Settings2 buildLabeledInfo(String idPrefix, Settings2 model) {
        Settings2 entry = new Settings2();
        if (model != null) {
            entry.putAll(model);
        }
        entry.putAll(createDrawable());
        entry.put("id", (idPrefix != null ? idPrefix : "") + getId());
        return entry;
    }

    /** Fits the item to its base frame's shape; a plain item has none. */
    public boolean buildFromShape() {
        return false;
    }

    /** Refits the item from its projected image; a plain item has none. */
    public boolean buildFromImage() {
        return false;
    }

    /** The volume the item takes up for the collision tests: the hull of its drawn points. */
    public CollisionShape createCollider(boolean deep, boolean convex, double pad, int maxHulls, double skin,
            boolean primary, boolean secondary) {
        return GeometryBuilder.hull(getPrimaryPoints(), null);
    }

    /** Where a ray first hits the item, or null. */
    public PickResult.Hit pickAt(Point3d origin, Vector3d direction) {
        PickResult result = findClosest(origin, direction);
        return result != null ? result.getNearest() : null;
    }

    /** Adds the labels of the item to the scene (its decorations). */
    public void addLabels(BranchGroup scene, RenderContext context) {
        addDecorations(scene, context);
    }

    /** Paints the item's name next to its marker point. */
    public void drawLabels(RenderContext context, Graphics2D g) {
        String label = getDisplayName();
        if (context == null || g == null || label == null || label.isEmpty()) {
            return;
        }
        Point2d p = context.projectPoint(getBoundsBox());
        if (p != null) {
            g.setColor(getDisplayStyle());
            g.drawString(label, (int) p.x + 8, (int) p.y - 8);
        }
    }

    /**
     * Adds the outlines of an item being edited (see {@link #addShells}): the selected one in the edit colour.
     *
     * @param state the selection state (1 selected) when not {@code selected}
     */
    public void addEditGeometry(BranchGroup scene, List<Point3f> outer, List<Point3f> inner, Frame3D frame,
            RenderContext context, boolean guides, boolean filled, boolean dashed, boolean lines, Color editColor,
            String style, boolean visible, boolean selected, boolean hovered, int state, Color color, int index) {
        addShells(scene, outer, inner, frame, context, guides, filled, dashed, lines, isPickable(), style, visible,
                getRenderOptions(), getFlags(), selected ? 1 : hovered ? 0 : state, selected ? editColor : color, index);
    }

    /** Adds a frame's X, Y and Z axes to the scene as lines of the given length from its origin. */
    public void addAxes(BranchGroup scene, RenderContext context, Frame3D axes, double length, int width, String name,
            Color color, boolean selected, boolean hovered, String profile) {
        if (scene == null || axes == null) {
            return;
        }
        Point3d o = axes.getOrigin();
        Point3d[] ends = { axes.pointAt(length, 0, 0), axes.pointAt(0, length, 0), axes.pointAt(0, 0, length) };
        for (Point3d e : ends) {
            ConfigParser.drawLine(scene, o.x, o.y, o.z, e.x, e.y, e.z, color, name, false, width, false, context,
                    hovered, selected, profile);
        }
    }

    /**
     * Drags the fitted outline on a plane: the selected control point (else the whole outline, by its centre)
     * goes to where the mouse ray meets the plane.
     *
     * @param plane the plane's frame (its Z is the normal)
     * @param direction the mouse ray's direction, @param eye its start
     * @param constrained whether the move keeps to the plane's X axis
     */
    public boolean dragOnPlane(TransformGizmo gizmo, Frame3D plane, Point3d direction, Point3d eye,
            boolean constrained) {
        List<Point3f> points = editedPoints();
        if (plane == null || direction == null || eye == null || CollectionUtil.isEmpty(points)) {
            return false;
        }
        Point3d hit = Geometry2.intersectPlane(plane.getOrigin(), plane.getAxisZ(), eye, new Vector3d(direction));
        if (hit == null) {
            return false;
        }
        int index = getSelectedIndex();
        Point3d from = index >= 0 && index < points.size() ? new Point3d(points.get(index))
                : plane.getOrigin();
        Vector3d move = new Vector3d();
        move.sub(hit, from);
        if (constrained) {
            Vector3d x = plane.getAxisX();
            move.scale(move.dot(x), x);
        }
        if (move.length() < 1.0e-12) {
            return false;
        }
        List<Point3f> moved = new ArrayList<>(points);
        for (int i = 0; i < moved.size(); i++) {
            if (index < 0 || index >= moved.size() || i == index) {
                Point3f p = new Point3f(moved.get(i));
                p.x += move.x;
                p.y += move.y;
                p.z += move.z;
                moved.set(i, p);
            }
        }
        if (controlPoints != null) {
            controlPoints = moved;
        } else {
            corners = moved;
        }
        return true;
    }

    /** The points a drag moves: the fitted control points, else the edited corners. */
    private List<Point3f> editedPoints() {
        return controlPoints != null ? controlPoints : corners;
    }

    /** Drags the whole fitted outline: its centre goes to where the mouse ray meets the frame's plane. */
    public boolean dragFrame(TransformGizmo gizmo, Frame3D plane, Point3d direction, Point3d eye) {
        int index = selectedIndex;
        selectedIndex = -1;
        try {
            return dragOnPlane(gizmo, plane, direction, eye, false);
        } finally {
            selectedIndex = index;
        }
    }

    /** Writes the part of the record the surface items keep in the base: stored texts, base frame, depth, fit and corners. */
    private void writeSurface(DataOutputStream dos) throws IOException {
        Map<String, String> values = new LinkedHashMap<>();
        if (store != null) {
            for (Map.Entry<Object, Object> e : store.entrySet()) {
                Object v = e.getValue();
                if (v instanceof String || v instanceof Number || v instanceof Boolean) {
                    values.put(String.valueOf(e.getKey()), String.valueOf(v));
                }
            }
        }
        dos.writeInt(values.size());
        for (Map.Entry<String, String> e : values.entrySet()) {
            dos.writeUTF(e.getKey());
            dos.writeUTF(e.getValue());
        }
        dos.writeBoolean(baseFrame != null);
        if (baseFrame != null) {
            TransformIO.writeTransform(baseFrame.getMatrix(), dos);
        }
        dos.writeDouble(depth);
        dos.writeBoolean(fitted);
        writePoints(dos, controlPoints);
        writePoints(dos, corners);
        dos.writeBoolean(useCustomCorners);
    }

    private static void writePoints(DataOutputStream dos, List<Point3f> points) throws IOException {
        dos.writeInt(points == null ? -1 : points.size());
        if (points != null) {
            for (Point3f p : points) {
                dos.writeFloat(p.x);
                dos.writeFloat(p.y);
                dos.writeFloat(p.z);
            }
        }
    }

    private static List<Point3f> readPoints(DataInputStream in) throws IOException {
        int count = in.readInt();
        List<Point3f> points = count < 0 ? null : new ArrayList<>(count);
        for (int i = 0; i < count; i++) {
            points.add(new Point3f(in.readFloat(), in.readFloat(), in.readFloat()));
        }
        return points;
    }

    /** Reads what {@link #writeSurface} wrote. */
    private void readSurface(DataInputStream in) throws IOException {
        int count = in.readInt();
        if (count > 0 && store == null) {
            store = new Settings2();
        }
        for (int i = 0; i < count; i++) {
            store.put(in.readUTF(), in.readUTF());
        }
        if (in.readBoolean()) {
            baseFrame = new Frame3D(TransformIO.readTransform(in, false));
        }
        depth = in.readDouble();
        fitted = in.readBoolean();
        controlPoints = readPoints(in);
        corners = readPoints(in);
        useCustomCorners = in.readBoolean();
    }

    // ---- the members a figure edited by its corners (PlanarQuad) adds

    /** The corners the figure is edited by (world coordinates), or null. */
    public List<Point3f> corners;
    /** The corners as the last rebuild left them, and as they were when last fitted or saved. */
    public List<Point3f> baseCorners;
    public List<Point3f> cachedCorners;
    /** Whether the edited corners give the figure (else its own outline does). */
    public boolean useCustomCorners;

    /** Corner {@code index} of the edited corners. */
    public Point3f getVertex(int index) {
        return corners.get(index);
    }

    /** Corner {@code index} as a world point, or null. */
    public Point3d getPoint(int index) {
        return corners != null && index >= 0 && index < corners.size() ? new Point3d(corners.get(index)) : null;
    }

    public List<Point3f> getCorners() {
        return corners;
    }

    /** The outline the figure has in its own frame (its drawn points). */
    public List<Point3f> getLocalCorners() {
        return getPrimaryPoints();
    }

    /** Builds the figure again from its corners: the rebuilt corners are kept and it is drawn anew. */
    public void rebuildCorners() {
        baseCorners = corners != null ? new ArrayList<>(corners) : null;
        dirty = true;
    }

    /** Whether the figure has its corners. */
    public boolean isComplete() {
        return !CollectionUtil.isEmpty(corners);
    }

    /** Whether the figure is valid: 1 yes, 0 no (its measures are off), -1 not complete. */
    public int validityCode() {
        return isComplete() ? 1 : -1;
    }

    /** The edit mode (see {@link #editMode}). */
    public int getMode() {
        return editMode;
    }

    /** Places the figure at a frame with a size. */
    public void fitToFrame(Frame3D frame, double width, double height) {
        this.frame = new Frame3D(frame);
        this.width = width;
        this.height = height;
        rebuild();
        setDirty(true);
    }

    /** How deep one step of the figure's thickness is (its depth). */
    public double getDepth() {
        return depth;
    }

    /** Whether the figure's bounds meet a box. */
    public boolean intersects(Box2 box) {
        Box2 own = getBounds();
        return Box2.isValid(box) && Box2.isValid(own) && box.intersects(own);
    }

    /** The edge (from corner i to i + 1) under the mouse, or -1. */
    public int pickEdge(int x, int y, RenderContext context, Point3d direction, double tolerance) {
        if (CollectionUtil.isEmpty(corners)) {
            return -1;
        }
        return VertexPicker.pickEdge(x, y, toDisplayPoints(corners), null, context, tolerance);
    }

    /** The index of the corner the mouse is over ({@code hover} in the cache), or -1. */
    public int getHoverIndex() {
        Object h = getCache().get("hover");
        return h instanceof Integer ? (Integer) h : -1;
    }

    /** How many of the figure's corners are edited together. */
    public int getSelectedCount() {
        return corners != null ? corners.size() : 0;
    }

    /** Whether the figure's edit axes are shown (it is selected). */
    public boolean isAxisVisible() {
        return isSelected();
    }

    /** The colour the figure is drawn in for a state. */
    public Color colorFor(ItemState state) {
        return RenderContext.getColor(state, "", getDisplayStyle(), null, null);
    }

    /** The text shown by the figure (its name). */
    public String getAnnotation() {
        return getDisplayName();
    }

    /** A label of the figure's size ("" when it has none). */
    public String getSizeLabel() {
        return "";
    }

    /** The list the item is in (its group), or "". */
    public String getListText() {
        return parentName != null ? parentName : "";
    }

    /** The project file of the configuration the item is read in, or "". */
    public String getConfigText() {
        Path file = getConfig() != null ? getConfig().getProjectFile() : null;
        return file != null ? file.getFileName().toString() : "";
    }

    /** Whether the item has stored values. */
    public boolean hasData() {
        return store != null && !store.isEmpty();
    }

    public void setName(String name, boolean record) {
        this.name = name;
        if (record) {
            markDirty(true);
        }
    }

    /** Adds the figure's overlay for a view of a size (its decorations). */
    public void addOverlay(BranchGroup scene, RenderContext context, int width, int height) {
        addDecorations(scene, context);
    }

    /** Paints the overlay of one tile (i, j) of a tiled view: the whole overlay. */
    @Deprecated
    public void paintSelectionAt(RenderContext context, Graphics2D g, int i, int j) {
        drawOverlay(context, g);
    }

    /** Paints a guide line between two world points over the view. */
    public void drawGuideLine(Point3f from, Point3f to, Frame3D frame, RenderContext context, Graphics2D g, Color color) {
        EdgePainter.drawEdge(new Point3d(from), new Point3d(to), 0.0, color, context, g);
    }

    /**
     * Adds the body of a figure with a thickness: the outline of its size on the base frame and, when
     * placed, the outline on its frame with the back face {@code depth * thickness} behind it.
     *
     * @return whether anything was added
     */
    public boolean addBody(BranchGroup scene, Frame3D base, Frame3D placed, double width, double height,
            double depth, double placedWidth, double placedHeight, double placedDepth, RenderContext context,
            boolean fill, boolean arrows, boolean labels, boolean shape, String annotation, String profile,
            boolean customizable, boolean selected, boolean hovered, int state, Color color, int index, String kind,
            int thickness) {
        if (scene == null || base == null) {
            return false;
        }
        Color c = selected ? colorFor(ItemState.SELECTED) : hovered ? colorFor(ItemState.HOVERED) : color;
        ConfigParser.addOutline(scene, base.rectangleCorners(0.0, 0.0, 0.0, width, height), c, kind, true, false, 1f,
                true, context, selected, hovered, profile);
        if (placed != null) {
            ConfigParser.addOutline(scene, placed.rectangleCorners(0.0, 0.0, 0.0, placedWidth, placedHeight), c, kind,
                    true, true, 2f, false, context, selected, hovered, profile);
            ConfigParser.addOutline(scene, placed.rectangleCorners(0.0, 0.0, -placedDepth * thickness, placedWidth,
                    placedHeight), c, kind, true, false, 1f, false, context, selected, hovered, profile);
        }
        return true;
    }

    // ---- the inspection workbench (MainFrame4): its tab filters, detail rows, toolbar and tasks

    /** The item's type as the workbench's tabs filter it: its kind. */
    public String getType() {
        return getKind();
    }

    /** The value the detail rows show first: the item's label (else its name). */
    public String getValue() {
        return getLabel();
    }

    /** A line telling what the item is (its title). */
    public String getDescription() {
        return getTitle();
    }

    /** The direction the item faces (its frame's Z axis; +Z when it is not placed). */
    public Vector3d getFront() {
        Vector3d direction = getDirection();
        return direction != null ? direction : new Vector3d(0, 0, 1);
    }

    /** Whether the item may be turned (it is not locked). */
    public boolean isRotationEnabled() {
        return !isLocked();
    }

    /** Whether the item has one of the states of the mask: 1 loaded, 2 placed, 4 modified. */
    public boolean hasState(byte mask) {
        int states = (isLoaded() ? 1 : 0) | (isPlaced() ? 2 : 0) | (isModified() ? 4 : 0);
        return (states & mask) != 0;
    }

    /** The same states as {@link #hasState(byte)}. */
    public boolean hasFlag(byte mask) {
        return hasState(mask);
    }

    /** Whether the item is hidden from the workbench's tasks (its {@code hidden} property). */
    public boolean isHidden() {
        return Boolean.TRUE.equals(getProperty("hidden"));
    }

    /** 1 when the item is selected, else 0. */
    public int getSelectionCount() {
        return isSelected() ? 1 : 0;
    }

    /** Whether the item holds sub-items (a plain item holds none). */
    public boolean hasChildren() {
        return false;
    }

    /** Puts the item back where it was made ({@link #reset()}). */
    public boolean restore() {
        return reset();
    }

    /** Computes a placed item's figure again; false when it is not placed. */
    public boolean update() {
        if (!isPlaced()) {
            return false;
        }
        updateGeometry();
        return true;
    }

    /** Notes when the item was changed, and whether it counts as modified. */
    public void setModified(Date date, boolean modified) {
        putProperty("modified", date);
        markDirty(modified);
    }

    /** Tells the item's listeners (the {@link DataHub}) of a change; a silent one rebuilds nothing in the views. */
    public void markChanged(ChangeType type, boolean silent) {
        DataHub.getInstance().fire(new ModelEvent(this, type, silent));
    }

    /** Takes the settings a task gives the item (its {@code angle}, as a count of steps when asked). */
    public void applySettings(Settings2 settings, boolean angleAsCount) {
        if (settings == null) {
            return;
        }
        for (Object key : settings.keySet()) {
            putProperty(String.valueOf(key), settings.get(key));
        }
        Object angleValue = settings.get("angle");
        if (angleValue instanceof Number) {
            double a = ((Number) angleValue).doubleValue();
            setAngle(angleAsCount ? Math.round(a) : a);
        }
    }

    /** The text stored under a track key (see {@link TrackName#buildKey}), or "". */
    public String getLabelFor(String key) {
        Object v = getProperty(key);
        return v != null ? v.toString() : "";
    }

    /** The check state stored under a track key: 1 passed, 0 failed, -1 not checked. */
    public int getStatusFor(String key) {
        Object v = getProperty(key);
        if (v instanceof Boolean) {
            return (Boolean) v ? 1 : 0;
        }
        return v instanceof Number ? ((Number) v).intValue() : -1;
    }

    /** The unit of a measure ({@code <tag>.unit}), or "". */
    public String getSuffixFor(String tag) {
        Object v = getProperty(tag + ".unit");
        return v != null ? v.toString() : "";
    }

    /** The word for the item's direction. */
    public String getOrientationLabel() {
        return getDirectionLabel();
    }

    /** The item's scale ({@code scale} property, else 1). */
    public double getScale() {
        Object v = getProperty("scale");
        return v instanceof Number ? ((Number) v).doubleValue() : 1.0;
    }

    /** Whether the item is drawn in a view mode (placed and not hidden). */
    public boolean isVisibleIn(int viewMode) {
        return isPlaced() && !isHidden() && getProfile(viewMode) != null;
    }

    /** 1 when the item's figure is complete (so it can be checked), else 0. */
    public int getState() {
        return isComplete() ? 1 : 0;
    }

    /** The item's validity ({@link #validityCode()}). */
    public int getValidity() {
        return validityCode();
    }

    /** Whether the item is flagged for a view mode ({@code flag.<mode>}): 1 in, 0 out, -1 not said. */
    public int getFlagFor(int viewMode) {
        return getStatusFor("flag." + viewMode);
    }

    /** How many objects the item holds under a name (a list's size; 1 for a single value, 0 for none). */
    public int countOf(String name) {
        Object v = getProperty(name);
        return v instanceof Collection ? ((Collection<?>) v).size() : v == null ? 0 : 1;
    }

    // ---- the image layers of the item's sides (TextureOverlay)

    private final Map<Integer, LayerInfo> layers = new HashMap<>();

    /** The image layer of a side of the item (1 or 2), or null when it has none. */
    public LayerInfo getLayer(int side) {
        return layers.get(side);
    }

    /** Gives a side of the item (1 or 2) an image layer, or takes it away (null). */
    public void setLayer(int side, LayerInfo layer) {
        if (layer == null) {
            layers.remove(side);
        } else {
            layers.put(side, layer);
        }
    }

    /** The project the item is in: the session's active project, or null. */
    public Project2 getProject() {
        return Application.activeProject();
    }

    /**
     * How far a point lies from a side of the item: its distance from the side's frame's X-Y plane, along
     * the frame's Z (negative behind it); infinite when the item has no frame.
     */
    public double deviation(Point3d point, int side) {
        Frame3D f = getFrame(side);
        return f == null ? Double.POSITIVE_INFINITY : f.localZ(point);
    }

    // ---- the subtitles an item can be given from its popup menu (MenuProvider)

    /** The subtitles offered in an item's popup menu, or null for none. */
    public static String[] subtitles;

    /** Gives the item a subtitle (its stored "subtitle" property). */
    public void setSubtitle(String subtitle) {
        putProperty("subtitle", subtitle);
    }
}
