package unnamed;

import java.awt.Color;
import java.awt.Graphics2D;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import org.jogamp.java3d.BranchGroup;
import org.jogamp.java3d.View;
import org.jogamp.vecmath.Matrix4d;
import org.jogamp.vecmath.Point3d;
import org.jogamp.vecmath.Vector3d;
import org.jogamp.java3d.Appearance;
import org.jogamp.java3d.ColoringAttributes;
import org.jogamp.java3d.LineAttributes;
import org.jogamp.java3d.PolygonAttributes;
import org.jogamp.java3d.Transform3D;
import org.jogamp.java3d.TransformGroup;
import org.jogamp.java3d.utils.geometry.Sphere;
import org.jogamp.vecmath.Color3f;
import org.jogamp.vecmath.Point2d;
import org.jogamp.vecmath.Tuple3d;

/**
 * A shape of the scene: a handle placed by its own transform in a project's frame (its
 * {@link Config}), with a size (a radius), bounds in its own and in world coordinates, edit
 * handles the mouse drags, properties by {@link PropertyKey}, named attachments (helper shapes),
 * styles, notes and tags. Subclasses give the geometry; the defaults here describe a shape with
 * no extent.
 */
public abstract class BaseShape extends DocumentHandle {

    /** The key under which a model keeps the reference point that shape files are written against. */
    public static String referenceKey = "reference";

    /** The size of the shape, in its own coordinates. */
    protected float radius;
    /** Whether the shape has been given its size or its place (a shape read from a file is given both). */
    protected boolean defined;
    /** The bounds in the shape's own coordinates. */
    protected Box2 localBounds = new Box2();
    /** The bounds in the project's coordinates. */
    protected Box2 worldBounds = new Box2();
    /** How far from the shape a pick still hits it. */
    protected float pickExtent;
    /** The clicks of the current creation gesture. */
    protected int clickCount;

    private Context2 context;
    private Config project;
    private final Matrix4d transform = new Matrix4d();
    private final Map<String, Object> attachments = new LinkedHashMap<>();
    private int activeHandle = -1;
    private String style = "";
    private String lineStyle = "";
    private String fillStyle = "";
    private String edgeStyle = "";
    private String notes;
    private List<String> tags = new ArrayList<>();
    private String group;
    private String sourceKey;
    private String owner;
    private String appearanceKey;
    private boolean locked;
    private boolean visible = true;
    private boolean pickable = true;
    private boolean loaded;
    private boolean selected;
    private boolean showOutline = true;
    private boolean showFill = true;
    private Document2 parentDocument;
    private final List<Object[]> changes = new ArrayList<>();

    protected BaseShape() {
        this(null, null);
    }

    /**
     * @param context the application context the shape is edited in, or null
     * @param project the frame the shape's coordinates are given in, or null for world coordinates
     */
    protected BaseShape(Context2 context, Config project) {
        this.context = context;
        this.project = project;
        transform.setIdentity();
        setConfig(project);
    }

    /** The frame the shape's coordinates are given in; null for world coordinates. */
    public Config getProject() {
        return project;
    }

    public Context2 getContext() {
        return context;
    }

    // ---- placement ----

    /** The shape's transform: from its own coordinates into the project's (a copy). */
    public Matrix4d getTransform() {
        return new Matrix4d(transform);
    }

    public void setTransform(Matrix4d m) {
        if (m == null) {
            transform.setIdentity();
        } else {
            transform.set(m);
        }
    }

    @Override
    public Matrix4d getPlacement() {
        return getTransform();
    }

    @Override
    public void transform(Matrix4d m) {
        transform.mul(m, transform);
        update();
    }

    /** From the shape's own coordinates into world coordinates. */
    public Matrix4d getWorldTransform() {
        Matrix4d toProject = project == null ? null : project.getTransform(true);
        Matrix4d result = getTransform();
        if (toProject != null) {
            toProject.invert();
            result.mul(toProject, result);
        }
        return result;
    }

    /** From the project's coordinates into the shape's own. */
    public Matrix4d getInverseTransform() {
        Matrix4d m = getTransform();
        m.invert();
        return m;
    }

    /** The scale of the transform: how long one unit of the shape is in the project. */
    public float getScaleFactor() {
        double s = transform.getScale();
        return s > 0.0 ? (float) s : 1.0F;
    }

    /** The shape's centre (the origin of its coordinates) in the project. */
    public Point3d getCenter() {
        return new Point3d(transform.m03, transform.m13, transform.m23);
    }

    /** The point picks are measured from: the centre. */
    public Point3d getPickCenter() {
        return getCenter();
    }

    /** Moves the shape's centre to a point of the project, and updates it. */
    public void setCenter(Point3d center) {
        placeAt(center);
        update();
    }

    /**
     * Moves the shape's centre to a point given in another frame.
     *
     * @param from the frame the point is given in, or null for world coordinates
     * @param record whether the move is a change to save
     */
    public void setCenter(Point3d center, Config from, boolean record) {
        Point3d p = new Point3d(center);
        if (from != project) {
            if (from != null) {
                Matrix4d back = from.getTransform(true);
                back.invert();
                back.transform(p);
            }
            if (project != null) {
                p = project.toPoint(p, true);
            }
        }
        setCenter(p);
        if (record) {
            refresh();
        }
    }

    public void setCenterCoordinates(float x, float y, float z) {
        placeAt(new Point3d(x, y, z));
    }

    /** Moves the shape's centre without updating it. */
    public void placeAt(Point3d center) {
        if (center != null) {
            defined = true;
            transform.m03 = center.x;
            transform.m13 = center.y;
            transform.m23 = center.z;
        }
    }

    // ---- size ----

    public boolean hasRadius() {
        return defined && radius != 0.0F;
    }

    /** The size; in the shape's own coordinates when local, else scaled into the project. */
    public float getRadius(boolean local) {
        return local ? radius : radius * getScaleFactor();
    }

    /** Sets the size without telling anyone: in own coordinates when local, else in the project's. */
    public void assignRadius(double r, boolean local) {
        radius = (float) (local ? r : r / getScaleFactor());
        defined = true;
    }

    /** Sets the size (in the project's units unless local) and updates the shape. */
    public void setRadius(double r, boolean local) {
        Object old = getRadius(false);
        assignRadius(r, local);
        update();
        notifyValueChange(BaseProperty.RADIUS, old);
    }

    /** The scale the shape is drawn at. */
    public float getScale() {
        return getScaleFactor();
    }

    public double getVolume() {
        return 0.0;
    }

    public boolean isSolid() {
        return false;
    }

    public boolean isClosed() {
        return false;
    }

    public boolean hasVolume() {
        return false;
    }

    public boolean isSplittable() {
        return false;
    }

    public boolean isTransformable() {
        return true;
    }

    public boolean isDraggable() {
        return true;
    }

    /** Recomputes the bounds from the shape's transform. */
    public void update() {
        worldBounds = new Box2();
        if (Box2.isValid(localBounds)) {
            for (Point3d corner : localBounds.getCorners(false)) {
                transform.transform(corner);
                worldBounds.include(corner);
            }
        }
        updateHandles();
    }

    /** Updates the shape and makes it ready to be shown. */
    public void rebuild() {
        update();
        prepare();
    }

    /** Keeps the active handle among the shape's handles. */
    public void updateHandles() {
        if (activeHandle >= getHandleCount()) {
            activeHandle = -1;
        }
    }

    public Box2 getLocalBounds() {
        return localBounds;
    }

    public Box2 getWorldBounds() {
        return worldBounds;
    }

    /** The corners of the shape's box in the world (its bounds placed by its transform). */
    @Override
    public Point3d[] getCorners() {
        return worldBounds.getCorners(false);
    }

    // ---- geometry queries ----

    public boolean containsPoint(double x, double y, double z) {
        return false;
    }

    @Override
    public boolean contains(double x, double y, double z) {
        return containsPoint(x, y, z);
    }

    /** The distance of a point to the shape's surface (negative inside). */
    public double distanceTo(double x, double y, double z) {
        return Double.MAX_VALUE;
    }

    /** The signed distance of a point to the shape's surface. */
    public double surfaceDistance(Point3d p) {
        return distanceTo(p.x, p.y, p.z);
    }

    public PickResult intersectRay(Point3d origin, Vector3d direction) {
        return null;
    }

    public boolean intersectsBox(Box2 box) {
        return Box2.isValid(box) && Box2.isValid(worldBounds) && box.intersects(worldBounds);
    }

    // ---- handles and editing ----

    public int getStage() {
        return 0;
    }

    public int getHandleCount() {
        return 0;
    }

    public int getActiveHandle() {
        return activeHandle;
    }

    public void setActiveHandle(int handle) {
        activeHandle = handle;
    }

    /** A handle's position, in own coordinates when local; null when there is none. */
    public Point3d getHandlePosition(int handle, boolean local) {
        return null;
    }

    /** The handle under a view point, or -1. */
    public int getHandleAt(int x, int y, RenderContext context, Point3d point, double tolerance) {
        return -1;
    }

    public void onClick(TransformGizmo gizmo, RenderContext context, Point3d point, Vector3d direction, DataItem item,
            boolean shift) {
        clickCount++;
    }

    public void onDrag(TransformGizmo gizmo, RenderContext context, Point3d point, int handle, DataItem item,
            boolean shift) {
    }

    public boolean handleSpecialEvent(String name, TransformGizmo gizmo, RenderContext context, PickEvent event, int x,
            int y, Point3d point, boolean shift, DataItem item) {
        return false;
    }

    public boolean onRelease(TransformGizmo gizmo, RenderContext context, PickEvent event, int x, int y, Point3d point,
            boolean shift, DataItem item) {
        return false;
    }

    public boolean onSecondaryPress(TransformGizmo gizmo, RenderContext context, PickEvent event, int x, int y,
            Point3d point, boolean shift, DataItem item) {
        return false;
    }

    public boolean onSelectionPress(TransformGizmo gizmo, RenderContext context, PickEvent event, int x, int y,
            Point3d point, boolean shift, DataItem item) {
        return false;
    }

    /** Whether the shape still waits for input before it is complete. */
    public boolean isCommitPending() {
        return false;
    }

    /** Whether the shape being created has no extent yet. */
    public boolean isEmptyShape(TransformGizmo gizmo, RenderContext context) {
        return false;
    }

    /** Ends the creation: the shape is complete. */
    public void finishCreation() {
        clickCount = 0;
        activeHandle = -1;
        prepare();
    }

    public void restoreState(Object state, Model model) {
    }

    // ---- drawing ----

    public BranchGroup buildScene(RenderContext context) {
        return null;
    }

    public void paintOverlay(RenderContext context, Graphics2D g) {
        paintExtras(context, g);
    }

    /** Draws the shape's detail labels (name and size) at its centre. */
    public void paintDetails(RenderContext context, Graphics2D g) {
        if (context == null || g == null || !hasRadius()) {
            return;
        }
        Point2d p = context.projectPoint(Project2.toWorld(getCenter(), project));
        if (p != null) {
            g.setColor(getColor() != null ? getColor() : Color.WHITE);
            g.drawString(describe(), (float) p.x + 4, (float) p.y - 4);
        }
    }

    /** Draws what the shape's attachments add; nothing by default. */
    public void paintExtras(RenderContext context, Graphics2D g) {
    }

    public MeshData createGeometry() {
        return null;
    }

    public MeshData createGeometryWith(boolean smooth, boolean closed, double tolerance, int segments, double angle,
            boolean normals, boolean textures) {
        return createGeometry();
    }

    public Object getClipboardItems() {
        return new ArrayList<>();
    }

    public boolean showsOutline() {
        return showOutline;
    }

    public boolean showsFill() {
        return showFill;
    }

    public String getAppearanceKey() {
        return appearanceKey != null ? appearanceKey : getClass().getSimpleName();
    }

    /** The material the shape is drawn with in a view; null: its appearance takes the shape's colour. */
    public Material2 getMaterial(View view) {
        return null;
    }

    public boolean isSelected(View view, boolean hovered, boolean strict) {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isPickable() {
        return pickable;
    }

    public boolean isLocked() {
        return locked;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    // ---- properties ----

    public Stream<PropertyKey> getPropertyKeys() {
        return Stream.of(BaseProperty.values());
    }

    /** The labels of the shape's properties, by key. */
    public Map<PropertyKey, String> getLabels() {
        Map<PropertyKey, String> map = new LinkedHashMap<>();
        getPropertyKeys().forEach(k -> map.put(k, Messages.format("property." + k.name().toLowerCase(), new Object[0])));
        return map;
    }

    /** The properties shown in the shape's summary, with their labels. */
    public Map<PropertyKey, String> getDisplayKeys() {
        Map<PropertyKey, String> map = new LinkedHashMap<>();
        applyKey(BaseProperty.RADIUS, map);
        return map;
    }

    /** Adds the keys to a display map, with their labels. */
    public void applyKeys(Map<PropertyKey, String> map, PropertyKey[] keys) {
        for (PropertyKey key : keys) {
            applyKey(key, map);
        }
    }

    /** Adds one key to a display map with its label, unless it is there. */
    public void applyKey(PropertyKey key, Map<PropertyKey, String> map) {
        map.putIfAbsent(key, getLabels().getOrDefault(key, key.name()));
    }

    public Access getEditability(PropertyKey key, Object context) {
        BaseProperty p = key.as(BaseProperty.class);
        if (p == BaseProperty.AREA) {
            return Access.READ_ONLY;
        }
        return isLocked() ? Access.READ_ONLY : Access.ENABLED;
    }

    public Object getPropertyValue(PropertyKey key) {
        BaseProperty p = key.as(BaseProperty.class);
        if (p == null) {
            return getProperty(key.name());
        }
        switch (p) {
            case RADIUS:
                return Double.valueOf(getRadius(false));
            case CENTER:
                return getCenter();
            default:
                return null;
        }
    }

    public boolean setPropertyValue(PropertyKey key, Object value, boolean record) {
        BaseProperty p = key.as(BaseProperty.class);
        Object old = getPropertyValue(key);
        if (p == BaseProperty.RADIUS && value instanceof Number) {
            setRadius(((Number) value).doubleValue(), false);
        } else if (p == BaseProperty.CENTER && value instanceof Point3d) {
            setCenter((Point3d) value);
        } else if (p == null) {
            setProperty(key.name(), value, true);
        } else {
            return false;
        }
        notifyPropertyChange(key, old, true, record, record);
        return true;
    }

    /**
     * Reports that a property changed.
     *
     * @param old the value before
     * @param refresh whether the shape is to be redrawn
     * @param record whether the change is to be saved
     * @param undoable whether the change is kept for undo
     */
    public void notifyPropertyChange(PropertyKey key, Object old, boolean refresh, boolean record, boolean undoable) {
        changes.add(new Object[] { key, old });
        if (record) {
            refresh();
        }
    }

    /** Reports a derived value's old value (it changed with another property). */
    public void notifyValueChange(PropertyKey key, Object old) {
        notifyPropertyChange(key, old, false, false, false);
    }

    /** Reports that the shape moved; from the point it was anchored at before. */
    public void notifyMoved(Anchor anchor, Point3d old) {
        notifyPropertyChange(BaseProperty.CENTER, old, true, false, false);
    }

    /** The changes reported so far: pairs of key and old value. */
    public List<Object[]> getChanges() {
        return changes;
    }

    /** Reads the shape's options ({@code key=value;...}); true when every key was known. */
    public boolean loadProperties(String text) {
        return text == null || text.isEmpty();
    }

    /** Reads the shape from the lines of a shape file. */
    public void loadLines(List<String> lines, Model model) {
        setLoaded(true);
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    public List<String> getDescriptionLines() {
        List<String> lines = new ArrayList<>();
        lines.add(getTypeName());
        return lines;
    }

    /** Lines describing the shape for a report; see the subclasses. */
    public List<String> getInfoLines(Matrix4d system, String index, String fallbackName) {
        List<String> lines = new ArrayList<>();
        lines.add(index + " " + (getLabel() != null ? getLabel() : fallbackName));
        return lines;
    }

    /** A point as text, taken into a coordinate system when one is given. */
    public String formatCoordinates(Point3d p, Matrix4d system, String unit) {
        Point3d q = new Point3d(p);
        if (system != null) {
            system.transform(q);
        }
        return DocumentWriter.formatPoint(q) + (unit != null ? " " + unit : "");
    }

    /**
     * Builds the shells of the shape for a fit: the parts of space its surface lies in.
     *
     * @return the model fitted on the shells, or null when the shape has none
     */
    public RouteBase buildShells(List<Obstacle> obstacles, List<Waypoint> waypoints, boolean quiet, int start,
            Map<RouteLayer, RouteLayer> layers, int count) {
        return null;
    }

    // ---- attachments, styles, bookkeeping ----

    public Object getAttachment(String key) {
        return attachments.get(key);
    }

    public void setAttachment(String key, Object value, boolean record) {
        attachments.put(key, value);
        if (record) {
            refresh();
        }
    }

    public void removeAttachment(String key, boolean record) {
        attachments.remove(key);
        if (record) {
            refresh();
        }
    }

    public String getStyle() {
        return style;
    }

    public void setStyle(String style, boolean record) {
        this.style = style;
    }

    public String getLineStyle() {
        return lineStyle;
    }

    public String getFillStyle() {
        return fillStyle;
    }

    public String getEdgeStyle() {
        return edgeStyle;
    }

    /** Takes the styles of a layer, or the ones given when the layer has none. */
    public void applyStyles(Object layer, String styleName, String line, String fill, String edge, boolean record) {
        if (styleName != null) {
            style = styleName;
        }
        lineStyle = line;
        fillStyle = fill;
        edgeStyle = edge;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public List<String> getTags() {
        return tags;
    }

    public void setTags(List<String> tags, boolean record) {
        this.tags = tags == null ? new ArrayList<>() : new ArrayList<>(tags);
    }

    public String getGroup() {
        return group;
    }

    public void addToGroup(String group, boolean create, boolean record) {
        this.group = group;
    }

    public void setName(String name, boolean record) {
        setName(name);
        if (record) {
            refresh();
        }
    }

    public String getSourceKey() {
        return sourceKey;
    }

    public void setSourceKey(String key, boolean record) {
        sourceKey = key;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    /** The document the shape was created from, or null: then it belongs to its own document. */
    public Document2 getParentDocument() {
        return parentDocument;
    }

    public void setParentDocument(Document2 document) {
        parentDocument = document;
    }

    /** The shape's attributes (see {@link #getProperties()}) as a map for the property tables. */
    public Map<String, Object> getAttachments() {
        return new HashMap<>(attachments);
    }

    // ---- sweeping (BaseShapeTool) ----

    private double rangeStart;
    private double rangeEnd = Double.POSITIVE_INFINITY;

    /**
     * The shape made by sweeping a profile shape along a route.
     *
     * @return the swept shape, or null when the route has fewer than two points or the profile no size
     */
    public static BaseShape createFrom(BaseShape profile, CompositeRoute route) {
        if (profile == null || route == null || route.getPoints().size() < 2 || !profile.hasRadius()) {
            return null;
        }
        return new SweptShape(profile, route);
    }

    /** Where along its path the shape starts (0 for a shape without a path). */
    public double getStart() {
        return rangeStart;
    }

    /** Where along its path the shape ends (infinite: the whole path). */
    public double getEnd() {
        return rangeEnd;
    }

    /** Sets the part of its path the shape covers. */
    public void setRange(double start, double end) {
        rangeStart = start;
        rangeEnd = end;
    }

    /** Completes the shape: ends its creation and rebuilds it. */
    public void commit() {
        finishCreation();
        rebuild();
    }

    /** Locks the shape against edits or unlocks it. */
    public void setLocked(boolean locked, boolean record) {
        setLocked(locked);
        if (record) {
            refresh();
        }
    }

    /** Whether a point lies in the shape. */
    public boolean contains(Tuple3d p) {
        return containsPoint(p.x, p.y, p.z);
    }

    /**
     * Puts the shape in a document.
     *
     * @param layer the layer (clip) name it goes in, or null for the document's own
     */
    public void attachTo(Document2 document, String layer) {
        if (document != null) {
            document.add(this);
            if (layer != null) {
                setAttribute("layer", layer, true);
            }
        }
    }

    // ---- the members the scene items (AxisFrame) call on their marker spheres

    private float lineWidth = 1f;

    /** Places the centre at a point given in the shape's coordinates. */
    public void setCenter(Tuple3d center, boolean record) {
        setCenter(new Point3d(center));
    }

    /** Places the centre at a transform's translation. */
    public void setCenter(Matrix4d placement, boolean record) {
        setCenter(new Point3d(placement.m03, placement.m13, placement.m23));
    }

    /** The width the shape's lines are drawn with. */
    public void setWidth(float width, boolean record) {
        lineWidth = width;
    }

    public float getWidth() {
        return lineWidth;
    }

    /** Sets the shape's colour (see {@link DocumentHandle#applyColor}). */
    public void setColor(Color color, boolean force, boolean unsaved) {
        applyColor(color, true, unsaved);
    }

    /** The shape's handle points nearest a point, nearest first. */
    public List<Point3d> getNearbyPoints(Point3d origin) {
        List<Point3d> points = new ArrayList<>();
        for (int i = 0; i < getHandleCount(); i++) {
            points.add(getHandlePosition(i, false));
        }
        if (points.isEmpty()) {
            points.add(getCenter());
        }
        points.sort((a, b) -> Double.compare(a.distance(origin), b.distance(origin)));
        return points;
    }

    /**
     * The shape drawn for an item: a wire sphere of the shape's radius at its centre, in its colour
     * (white without one) and line width; no branch when the shape has no radius.
     */
    public RenderBranch.Entry render(RenderContext context, Object owner) {
        if (!hasRadius()) {
            return new RenderBranch.Entry(null, owner);
        }
        Appearance look = new Appearance();
        Color c = getColor() != null ? getColor() : Color.WHITE;
        look.setColoringAttributes(new ColoringAttributes(
                new Color3f(c.getRGBColorComponents(null)),
                ColoringAttributes.SHADE_FLAT));
        look.setPolygonAttributes(new PolygonAttributes(
                PolygonAttributes.POLYGON_LINE, PolygonAttributes.CULL_NONE, 0));
        look.setLineAttributes(new LineAttributes(lineWidth,
                LineAttributes.PATTERN_SOLID, true));
        Transform3D at = new Transform3D();
        at.setTranslation(new Vector3d(getCenter()));
        TransformGroup group = new TransformGroup(at);
        group.addChild(new Sphere(getRadius(false), 0, 16, look));
        RenderBranch branch = new RenderBranch();
        branch.addChild(group);
        return new RenderBranch.Entry(branch, owner);
    }
}
