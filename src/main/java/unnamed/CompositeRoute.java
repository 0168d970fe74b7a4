package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.jogamp.vecmath.Matrix4d;
import org.jogamp.vecmath.Point3f;
import java.awt.Color;
import java.awt.Graphics2D;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.stream.Stream;
import org.jogamp.java3d.BranchGroup;
import org.jogamp.java3d.View;
import org.jogamp.vecmath.Point2d;
import org.jogamp.vecmath.Point3d;
import org.jogamp.vecmath.Vector3d;

/**
 * A route made of parts (a box, a run of segments, ...) placed in a project's model: its kind,
 * the model it belongs to, its placement and its geometry.
 */
public class CompositeRoute extends DocumentHandle {

    /** Kind of a route that is a run of points (a polyline). */
    public static final int KIND_POLYLINE = 1;

    /** Kind of a route that is a (slanted) box. */
    public static final int KIND_BOX = 2;

    private final Object root;
    private final int kind;
    private final Matrix4d transform = new Matrix4d();
    private final RouteGeometry geometry;
    private final Config config;
    private final List<Point3f> points = new ArrayList<>();

    /**
     * @param root
     *        the model the route belongs to (its project).
     * @param kind
     *        the kind of route, e.g. {@link #KIND_BOX}.
     * @param transform
     *        the route's placement in the model, or null for none.
     * @param geometry
     *        the route's geometry.
     */
    public CompositeRoute(Object root, int kind, Matrix4d transform, RouteGeometry geometry) {
        this.root = root;
        this.kind = kind;
        if (transform == null) {
            this.transform.setIdentity();
        } else {
            this.transform.set(transform);
        }
        this.geometry = geometry;
        this.config = null;
    }

    /**
     * A polyline route of a context, its points given later ({@link #setPoints(List)}).
     *
     * @param context
     *        the context the route belongs to.
     * @param config
     *        the configuration whose frame the points are given in, or null for world coordinates.
     */
    public CompositeRoute(Context2 context, Config config) {
        this.root = context;
        this.kind = KIND_POLYLINE;
        this.transform.setIdentity();
        this.geometry = null;
        this.config = config;
    }

    /** Replaces the route's points (copies them). */
    public void setPoints(List<Point3f> points) {
        this.points.clear();
        if (points != null) {
            for (Point3f p : points) {
                this.points.add(new Point3f(p));
            }
        }
    }

    /** The route's points (copies); a route given by its outline only (a polygon's) runs along the outline, placed (closed: back to its start). */
    public List<Point3f> getPoints() {
        List<Point3f> copy = new ArrayList<>();
        for (Point3f p : points) {
            copy.add(new Point3f(p));
        }
        List<Point3d> outline = points.isEmpty()
                ? projectPoints(vertexEditor.getVertices(OutlineEditor.VERTICES, null), getFrameTransform()) : null;
        if (outline != null && !outline.isEmpty()) {
            outline.forEach(p -> copy.add(new Point3f(p)));
            if (closed) {
                copy.add(new Point3f(outline.get(0)));
            }
        }
        return copy;
    }

    /** Whether the route has neither points nor a geometry. */
    public boolean isEmpty() {
        return points.isEmpty() && geometry == null;
    }

    public Config getConfig() {
        return config;
    }

    /** Whether the route belongs to a model and has a geometry or points. */
    @Override
    public boolean isValid() {
        return root != null && (geometry != null || !points.isEmpty());
    }

    public int getKind() {
        return kind;
    }

    public Object getRoot() {
        return root;
    }

    /** The route's placement (a copy). */
    public Matrix4d getTransform() {
        return new Matrix4d(transform);
    }

    public RouteGeometry getGeometry() {
        return geometry;
    }

    /** Whether the route can be followed: it has at least two points. */
    public boolean isComplete() {
        return getPoints().size() >= 2;
    }

    /**
     * Fits the plane of a closed route to the obstacles' points near it: the points within
     * {@code depth} cells' worth ({@link MathConstants#STEP} each) of the route's box are the model's
     * samples, the route's own plane its start.
     *
     * @param layers filled with the layers the samples were gathered in (by layer)
     * @return the fitted model (a {@link RouteCalculator}), or null when the route has fewer than three points
     */
    public RouteBase expand(List<Obstacle> obstacles, List<Waypoint> waypoints, boolean deep, int depth,
            Map layers, int level) {
        List<Point3f> outline = getPoints();
        if (outline.size() < 3) {
            return null;
        }
        Point3d centre = PathUtil.centroid(outline);
        Vector3d normal = new Vector3d();
        for (int i = 0; i < outline.size(); i++) {
            Point3f a = outline.get(i);
            Point3f b = outline.get((i + 1) % outline.size());
            normal.x += (a.y - b.y) * (a.z + b.z);
            normal.y += (a.z - b.z) * (a.x + b.x);
            normal.z += (a.x - b.x) * (a.y + b.y);
        }
        if (normal.length() == 0) {
            return null;
        }
        normal.normalize();
        RouteCalculator model = new RouteCalculator();
        model.data = new double[14];
        model.data[0] = normal.x;
        model.data[1] = normal.y;
        model.data[2] = normal.z;
        model.data[3] = model.data[6] = centre.x;
        model.data[4] = model.data[7] = centre.y;
        model.data[5] = model.data[8] = centre.z;
        model.data[13] = 1;
        model.setParams(RouteCalculator.projectPoint(centre.x, centre.y, centre.z, normal.x, normal.y, normal.z));
        Box2 box = new Box2();
        for (Point3f p : outline) {
            box.include(p.x, p.y, p.z);
        }
        double margin = Math.max(1, depth) * MathConstants.STEP;
        model.setBounds(new double[] {box.getMin().x - margin, box.getMin().y - margin, box.getMin().z - margin,
            box.getMax().x + margin, box.getMax().y + margin, box.getMax().z + margin});
        model.build(obstacles, null, null, true, 0, getConfig(), layers, level);
        return model;
    }

    // ---- the editable outline shape (a closed polygon in a plane) that ExtrudedPolygon extends

    /** A polyline route with no model yet (a shape made by a tool or read from a file). */
    public CompositeRoute() {
        this.root = null;
        this.kind = KIND_POLYLINE;
        this.transform.setIdentity();
        this.geometry = null;
        this.config = null;
    }

    /** Whether the outline is closed, usable, a rectangle ({@code curved}: edited as a box), locked. */
    protected boolean closed, valid, curved, locked;

    /** Which whole-shape edits the gizmo may make. */
    protected boolean allowFlip, allowMove, allowScale;

    /** The outline's vertex lists as they are edited. */
    protected OutlineEditor vertexEditor = new OutlineEditor();

    /** The base's plane (its Y axis is the outline's normal), or null while the outline is not valid. */
    protected Frame3D plane;

    /** The base polygon (distances in its plane, containment, ray hits), or null while the outline is not valid. */
    protected OutlineSurface surface;

    /** The shape's box in its own and in world coordinates. */
    protected Box2 localBounds = new Box2(), worldBounds = new Box2();

    /** The gizmo's frame (at the shape's centre), its inverse, and the placement relative to it. */
    protected Matrix4d transformMatrix = identity4(), baseTransform = identity4(), inverseTransform = identity4();

    private final List<Contour> holes = new ArrayList<>();
    private int currentIndex = -1;
    private HitInfo hitInfo;
    private boolean hovered, selectedState, dirty, built;
    private ParentShape parentObject;
    private final Map<String, Object> parameters = new HashMap<>();

    private static Matrix4d identity4() {
        Matrix4d m = new Matrix4d();
        m.setIdentity();
        return m;
    }

    /** Sets the outline (the shape's own coordinates) and its holes; the geometry is built by {@link #updateGeometry()}. */
    protected void setOutlineData(List<Point3f> vertices, List<Contour> contours) {
        vertexEditor.setVertices(OutlineEditor.VERTICES, vertices);
        List<Contour> given = contours == null ? null : new ArrayList<>(contours);
        holes.clear();
        if (given != null) {
            holes.addAll(given);
        }
        closed = true;
        curved = false;
        currentIndex = -1;
        rebuildState();
    }

    /** Makes a rectangular base {@code width} by {@code depth} (own units) about its centre, in its plane. */
    protected void resizeBase(double width, double depth) {
        List<Point3f> v = vertexEditor.getVertices(OutlineEditor.VERTICES, null);
        if (v == null || v.size() < 3 || plane == null) {
            return;
        }
        Point3d c = new Point3d(PathUtil.centroid(v));
        Vector3d x = new Vector3d(Geometry2.segment(v.get(0), v.get(1)));
        x.normalize();
        Vector3d y = new Vector3d();
        y.cross(plane.getNormal(), x);
        List<Point3f> r = new ArrayList<>();
        double[][] signs = {{-1, -1}, {1, -1}, {1, 1}, {-1, 1}};
        for (double[] s : signs) {
            Point3d p = new Point3d(c);
            p.scaleAdd(s[0] * width / 2, x, p);
            p.scaleAdd(s[1] * depth / 2, y, p);
            r.add(new Point3f(p));
        }
        vertexEditor.setVertices(OutlineEditor.VERTICES, r);
        rebuildState();
        curved = true;
    }

    /** Takes the plane and base polygon from the outline; {@code valid} tells whether it makes a face. */
    protected void rebuildState() {
        List<Point3f> v = vertexEditor.getVertices(OutlineEditor.VERTICES, null);
        OutlineSurface validator = v != null ? new OutlineSurface(v, false) : null;
        valid = validator != null && validator.isValid();
        surface = valid ? validator : null;
        plane = valid ? validator.getPlane() : null;
        built = false;
    }

    /** Checks the outline again (after its vertices moved); {@code strict} also refuses an outline that is not flat. */
    protected void validateGeometry(boolean strict) {
        List<Point3f> v = vertexEditor.getVertices(OutlineEditor.VERTICES, null);
        if (v == null) {
            valid = false;
            return;
        }
        OutlineSurface validator = new OutlineSurface(v, strict);
        valid = validator.isValid();
        surface = valid ? validator : null;
        if (valid) {
            plane = validator.getPlane();
        }
        localBounds = new Box2();
        worldBounds = new Box2();
    }

    /** Builds the geometry when it is not built yet (or always when {@code force}). */
    protected void updateFlag(boolean force) {
        if (force || !built) {
            updateGeometry();
        }
    }

    /** Takes the outline's edited vertices in (after a drag step). */
    protected void refreshGeometry() {
        rebuildState();
        updateGeometry();
    }

    /** Marks the geometry as built. */
    protected void finishBuild() {
        built = true;
        dirty = true;
    }

    /** Rebuilds everything (after a change from outside). */
    public void rebuildAll() {
        refreshGeometry();
    }

    /** Builds the outline's bounds and matrices. */
    public void updateGeometry() {
        validateGeometry(false);
        List<Point3f> v = vertexEditor.getVertices(OutlineEditor.VERTICES, null);
        if (v == null) {
            return;
        }
        Matrix4d world = getWorldMatrix();
        for (Point3f p : v) {
            localBounds.add(p);
            Point3f q = new Point3f(p);
            world.transform(q);
            worldBounds.add(q);
        }
        Matrix4d[] m = computeTransforms(world, localBounds);
        if (m != null) {
            baseTransform = m[0];
            transformMatrix = m[1];
            inverseTransform = m[2];
        }
        finishBuild();
    }

    /**
     * The gizmo's matrices for a placement and a box: the placement relative to the box's centre, the
     * frame at the centre (placement times the centre's translation), and that frame's inverse; null
     * for an empty box.
     */
    protected Matrix4d[] computeTransforms(Matrix4d world, Box2 bounds) {
        if (bounds == null || !bounds.isInitialized()) {
            return null;
        }
        Point3d c = bounds.getCenter();
        Matrix4d base = identity4();
        base.setTranslation(new Vector3d(-c.x, -c.y, -c.z));
        Matrix4d frame = identity4();
        frame.setTranslation(new Vector3d(c));
        frame.mul(world, frame);
        Matrix4d inverse = new Matrix4d(frame);
        inverse.invert();
        return new Matrix4d[] {base, frame, inverse};
    }

    /** Points placed by a transform (or copied when it is null). */
    protected List<Point3d> projectPoints(List<Point3f> points, Matrix4d transform) {
        if (points == null) {
            return null;
        }
        List<Point3d> result = new ArrayList<>();
        for (Point3f p : points) {
            Point3d q = new Point3d(p);
            if (transform != null) {
                transform.transform(q);
            }
            result.add(q);
        }
        return result;
    }

    /** The placement: the shape's own coordinates to the world's (a copy). */
    public Matrix4d getWorldMatrix() {
        return getPlacement();
    }

    /** The world to the shape's own coordinates. */
    public Matrix4d getLocalMatrix() {
        Matrix4d m = getPlacement();
        m.invert();
        return m;
    }

    /** The placement relative to the gizmo's frame (a copy). */
    public Matrix4d getBaseMatrix() {
        return new Matrix4d(baseTransform);
    }

    /** The view's world to the shape's world: the same here (identity). */
    public Matrix4d getViewMatrix() {
        return identity4();
    }

    /** The transform the outline is drawn and picked through: the placement. */
    public Matrix4d getFrameTransform() {
        return getPlacement();
    }

    /** The placement's scale. */
    public float getScale() {
        return (float) getPlacement().getScale();
    }

    /** Places the shape by a matrix (its own coordinates to the world's). */
    protected void applyMatrix(Matrix4d matrix) {
        Matrix4d m = getLocalMatrix();
        m.mul(matrix, m);
        transform(m);
        updateGeometry();
    }

    public Matrix4d getTransformMatrix() {
        return transformMatrix;
    }

    /** Moves the gizmo's frame: the shape follows it. */
    public void setTransformMatrix(Matrix4d matrix) {
        transformMatrix.set(matrix);
        inverseTransform.set(matrix);
        inverseTransform.invert();
        Matrix4d combined = new Matrix4d(transformMatrix);
        combined.mul(baseTransform);
        applyMatrix(combined);
    }

    public boolean isFrozen() {
        return locked;
    }

    public boolean isLocked() {
        return locked;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public boolean isReady() {
        return valid && built;
    }

    public boolean isDrawable() {
        return valid && getVertexCount() > 0;
    }

    public boolean isPickable() {
        return true;
    }

    public void setDirty(boolean dirty) {
        this.dirty = dirty;
    }

    public boolean isDirty() {
        return dirty;
    }

    /**
     * The transparency the shape's faces are drawn with while it is neither selected nor hovered (0 opaque,
     * 1 clear): -1, none of their own (their appearance's).
     */
    public float getLineWidth() {
        return -1f;
    }

    /** The texture faces are drawn with: none. */
    public File getTexture() {
        return null;
    }

    /** A parameter set on the shape (by its tool), or null. */
    public Object getParameter(String key) {
        return parameters.get(key);
    }

    public void setParameter(String key, Object value) {
        parameters.put(key, value);
    }

    /** The shape the outline is a part of, or null. */
    public ParentShape getParentObject() {
        return parentObject;
    }

    public void setParentObject(ParentShape parent) {
        this.parentObject = parent;
    }

    // ---- vertices

    public int getVertexCount() {
        List<Point3f> v = vertexEditor.getVertices(OutlineEditor.VERTICES, null);
        return v == null ? 0 : v.size();
    }

    /** The outline's vertices, in world coordinates when {@code global}, with the selected row. */
    public VertexList<Point3f> getVertexList(boolean global) {
        List<Point3f> v = vertexEditor.getVertices(OutlineEditor.VERTICES, null);
        List<Point3f> result = new ArrayList<>();
        if (v != null) {
            Matrix4d world = getWorldMatrix();
            for (Point3f p : v) {
                if (global) {
                    world.transform(p);
                }
                result.add(p);
            }
        }
        return new VertexList<>(result, currentIndex);
    }

    /** The holes (copies), in world coordinates when {@code global}. */
    public List<Contour> getContours(boolean global) {
        List<Contour> result = new ArrayList<>();
        Matrix4d world = getWorldMatrix();
        for (Contour c : holes) {
            Contour copy = new Contour();
            for (Point3d p : c) {
                Point3d q = new Point3d(p);
                if (global) {
                    world.transform(q);
                }
                copy.add(q);
            }
            result.add(copy);
        }
        return result;
    }

    /** The selected vertex (-1 for none). */
    public int getCurrentIndex() {
        return currentIndex;
    }

    /** Selects a vertex; {@code notify} tells the property sheet. */
    public void selectVertex(int index, boolean notify) {
        int old = currentIndex;
        currentIndex = index;
        if (notify && old != index) {
            fireChange(BasePropertyKind.VERTEX_TABLE, null);
        }
    }

    public int toVertexIndex(int shortIndex) {
        return shortIndex;
    }

    public int toGlobalIndex(int longIndex) {
        return longIndex;
    }

    public int getLastIndex() {
        return getVertexCount() - 1;
    }

    /** A vertex (world coordinates), or null. */
    public Point3d getVertexPosition(int index) {
        Point3f p = getSegmentEnds(index, false);
        return p == null ? null : new Point3d(p);
    }

    /** A vertex, in world coordinates unless {@code local}; null for a wrong index. */
    public Point3f getSegmentEnds(int index, boolean local) {
        List<Point3f> v = vertexEditor.getVertices(OutlineEditor.VERTICES, null);
        if (v == null || index < 0 || index >= v.size()) {
            return null;
        }
        Point3f p = v.get(index);
        if (!local) {
            getPlacement().transform(p);
        }
        return p;
    }

    /** The ends of edge {@code index} (from vertex index to the next), world coordinates unless {@code local}. */
    public Point3f[] getEdgeEnds(int index, boolean local) {
        int n = getVertexCount();
        if (index < 0 || index >= n) {
            return null;
        }
        return new Point3f[] {getSegmentEnds(index, local), getSegmentEnds((index + 1) % n, local)};
    }

    /** The vertices of a face: the outline is the one face (index 0). */
    public List<Point3f> getFaceVertices(int index, boolean local) {
        return index == 0 && valid ? new ArrayList<>(getVertexList(!local)) : null;
    }

    /** The vertex within {@code tolerance} pixels of the mouse, or -1. */
    public int findVertex(int x, int y, RenderContext context, Point3d viewer, double tolerance) {
        return VertexPicker.pick(x, y, projectPoints(vertexEditor.getVertices(OutlineEditor.VERTICES, null),
                getFrameTransform()), null, context, tolerance);
    }

    /** The edge within {@code tolerance} pixels of the mouse, or -1. */
    public int findEdgeIndex(int x, int y, RenderContext context, Point3d viewer, double tolerance) {
        List<Point3d> points = projectPoints(vertexEditor.getVertices(OutlineEditor.VERTICES, null), getFrameTransform());
        if (points == null || points.size() < 2) {
            return -1;
        }
        return VertexPicker.pickEdge(x, y, points, null, context, tolerance);
    }

    /** The face under the mouse (0, the outline), or -1. */
    public int findNearestIndex(int x, int y, RenderContext context, Point3d viewer, double tolerance) {
        ProjectionInput rays = new ProjectionInput(context, null, new Point2d(x, y), getViewMatrix());
        return pickSegment(rays.firstPoint, rays.firstEnd) != null ? 0 : -1;
    }

    // ---- hover and hits

    /** The part under the mouse (set by the view as the mouse moves), or null. */
    public HitInfo getHitInfo() {
        return hitInfo;
    }

    public void setHitInfo(HitInfo hitInfo) {
        this.hitInfo = hitInfo;
    }

    public boolean isHovered() {
        return hovered;
    }

    public void setHovered(boolean hovered) {
        this.hovered = hovered;
    }

    /** Whether the shape is selected (in the selection tree). */
    public boolean isSelectedState() {
        return selectedState;
    }

    public void setSelectedState(boolean selected) {
        this.selectedState = selected;
    }

    /** The name of the drawing condition of a view (its appearance variant): none. */
    public String getConditionName(View view) {
        return null;
    }

    /** Whether the selected vertex is marked in the view: while the shape is selected and a vertex is. */
    public boolean isSelectedVertexShown(View view, boolean hoveredOnly, boolean selectedOnly) {
        return currentIndex != -1 && (!selectedOnly || selectedState) && (!hoveredOnly || hovered);
    }

    /** The colour of the shape in a state: its own when it has one, else the scene's. */
    public Color getStateColor(ItemState state) {
        return RenderContext.getStateColor(state, null, getColor(), null, null);
    }

    /** The distance (world units) below which a vertex move is ignored. */
    public double getTolerance() {
        return MathConstants.EPSILON;
    }

    /** The shape's box in world coordinates. */
    public Box2 getBounds() {
        return worldBounds;
    }

    // ---- measures

    public boolean hasArea() {
        return closed;
    }

    public boolean hasLength() {
        return !closed;
    }

    public boolean hasVolume() {
        return false;
    }

    public boolean hasComponents() {
        return false;
    }

    public boolean isSolid() {
        return false;
    }

    public boolean isExportable() {
        return false;
    }

    public boolean isResizable() {
        return false;
    }

    public boolean isRotatable() {
        return false;
    }

    /** The outline's area (world units). */
    public double getArea() {
        return computeArea();
    }

    /** The outline's area (world units; its holes taken off). */
    public double computeArea() {
        List<Point3f> v = vertexEditor.getVertices(OutlineEditor.VERTICES, null);
        if (v == null || v.size() < 3) {
            return 0;
        }
        Contour outer = new Contour(v);
        double area = outer.area();
        for (Contour h : holes) {
            area -= h.area();
        }
        double s = getScale();
        return Math.max(0, area) * s * s;
    }

    public double computeVolume() {
        return 0;
    }

    /** The length of the rectangle's first side (own units, or world when not {@code global}: the callers' sense). */
    public double getBaseAreaX(boolean global) {
        return sideOf(0) * (global ? 1 : getScale());
    }

    /** The length of the rectangle's second side. */
    public double getBaseAreaY(boolean global) {
        return sideOf(1) * (global ? 1 : getScale());
    }

    private double sideOf(int i) {
        List<Point3f> v = vertexEditor.getVertices(OutlineEditor.VERTICES, null);
        return v == null || v.size() < 2 ? 0 : v.get(i % v.size()).distance(v.get((i + 1) % v.size()));
    }

    public int getPointCount() {
        return getVertexCount();
    }

    public int getTriangleCount() {
        return Math.max(0, getVertexCount() - 2);
    }

    public int getLineCount() {
        return getVertexCount();
    }

    public int getFaceCount() {
        return getTriangleCount();
    }

    /** The size of the shape's binary record (floats). */
    public int getDataSize() {
        return 1 + 3 * getVertexCount();
    }

    /** The outline's ground plan: the x/z of its vertices (world), their convex hull. */
    public List<Point2d> getFootprint() {
        List<Point2d> points = new ArrayList<>();
        for (Point3f p : getVertexList(true)) {
            points.add(new Point2d(p.x, p.z));
        }
        return ConvexHull.compute(points);
    }

    // ---- geometric queries

    /** Whether the outline's edges meet a selection box. */
    public boolean intersectsBox(BoxQuery query) {
        return query.intersectsPolygon(projectPoints(vertexEditor.getVertices(OutlineEditor.VERTICES, null),
                getWorldMatrix()), closed);
    }

    /** Whether the shape's world box meets a box. */
    public boolean intersectsRay(Box2 box) {
        return surface != null && worldBounds.isInitialized() && worldBounds.intersects(box);
    }

    /** The distance (world units) of a world point to the outline's face. */
    public double distanceTo(double x, double y, double z) {
        if (surface == null) {
            return Double.POSITIVE_INFINITY;
        }
        Point3d p = new Point3d(x, y, z);
        getLocalMatrix().transform(p);
        double across = surface.distance(p.x, p.y, p.z);
        double off = plane.signedDistance(p.x, p.y, p.z);
        return Math.sqrt(across * across + off * off) * getScale();
    }

    /** Whether a world point lies on the outline's face. */
    public boolean containsPoint(double x, double y, double z) {
        if (surface == null) {
            return false;
        }
        Point3d p = new Point3d(x, y, z);
        getLocalMatrix().transform(p);
        return surface.contains(p.x, p.y, p.z);
    }

    /** Where a world ray meets the outline's face (world coordinates), or null. */
    public PickResult pickSegment(Point3d origin, Vector3d direction) {
        if (surface == null) {
            return null;
        }
        Matrix4d local = getLocalMatrix();
        Point3d o = new Point3d(origin);
        local.transform(o);
        Vector3d d = new Vector3d(direction);
        local.transform(d);
        PickResult hit = surface.intersect(o, d, false, Double.POSITIVE_INFINITY);
        if (hit != null) {
            hit.transform(getWorldMatrix());
        }
        return hit;
    }

    // ---- editing

    /** Drags a vertex: the base outline has none to drag by itself (its subclasses do). */
    public boolean dragVertex(TransformGizmo gizmo, RenderContext context, PickEvent event, int firstX, int firstY,
            Point3d firstEye, boolean pickable, DataItem registry) {
        return false;
    }

    /** Drags a face: see {@link #dragVertex}. */
    public boolean dragFace(TransformGizmo gizmo, RenderContext context, PickEvent event, int firstX, int firstY,
            Point3d firstEye, boolean pickable, DataItem registry) {
        return false;
    }

    /** Ends a vertex edit: the geometry is rebuilt and the vertex table's change told (the old table given). */
    protected void commitVertexChange(VertexList<Point3f> before) {
        refreshGeometry();
        notifyChange(BasePropertyKind.VERTEX_TABLE, before, true, false, false);
    }

    /** Removes a vertex of a closed outline of more than three. */
    public void removeVertexAt(TransformGizmo gizmo, int index, boolean undoable) {
        List<Point3f> v = vertexEditor.getVertices(OutlineEditor.VERTICES, null);
        if (locked || v == null || v.size() <= 3 || index < 0 || index >= v.size()) {
            return;
        }
        VertexList<Point3f> before = getVertexList(false);
        v.remove(index);
        setOutlineData(v, holes);
        commitVertexChange(before);
    }

    public void deleteVertexAt(TransformGizmo gizmo, int index, boolean undoable) {
        removeVertexAt(gizmo, index, undoable);
    }

    /** The edit mode the gizmo starts in: 11 (vertex editing) for a valid outline, else -1. */
    public int getEditMode() {
        return valid ? 11 : -1;
    }

    /** The frame the gizmo is placed at: the shape's placement. */
    public Matrix4d getCenterFrame() {
        return valid ? getPlacement() : null;
    }

    /** Reads a shape from {@code key=value} text (the tool's options); false for an unknown key. */
    @Deprecated
    public boolean applyProperties(String entries) {
        if (entries == null || entries.isEmpty()) {
            return true;
        }
        Settings2 p = ConfigParser.parse(entries);
        return p == null || p.isEmpty();
    }

    // ---- properties

    /** How a property may be edited: computed ones are read only, all are when the shape is locked. */
    public Access getPropertyAccess(PropertyKey key, Object parent) {
        BasePropertyKind kind = key.as(BasePropertyKind.class);
        if (kind == BasePropertyKind.NUM_POINTS || kind == BasePropertyKind.AREA || locked) {
            return Access.READ_ONLY;
        }
        return Access.ENABLED;
    }

    public Stream<PropertyKey> getPropertyKeys() {
        return Stream.of(BasePropertyKind.values());
    }

    /** A property's value: the number of points, the area, the vertex table (world coordinates). */
    public Object getPropertyValue(PropertyKey key) {
        BasePropertyKind kind = key.as(BasePropertyKind.class);
        if (kind == null) {
            return null;
        }
        switch (kind) {
            case NUM_POINTS:
                return getVertexCount();
            case AREA:
                return new Quantity<>(AreaUnit.METRE2, getArea());
            case VERTEX_TABLE:
                return new ChangeEvent2(ChangeKind.FULL_LIST, getVertexList(true));
            default:
                return null;
        }
    }

    /** Sets a property: the vertex table (world coordinates) moves the outline; false for others. */
    public boolean setPropertyValue(PropertyKey key, Object value, boolean updateDisplay) {
        if (key.as(BasePropertyKind.class) != BasePropertyKind.VERTEX_TABLE || !(value instanceof VertexList) || locked) {
            return false;
        }
        VertexList<Point3f> before = getVertexList(false);
        Matrix4d local = getLocalMatrix();
        List<Point3f> v = new ArrayList<>();
        for (Object o : (VertexList<?>) value) {
            Point3f p = new Point3f((Point3f) o);
            local.transform(p);
            v.add(p);
        }
        setOutlineData(v, holes);
        updateGeometry();
        notifyChange(key, before, true, updateDisplay, updateDisplay);
        return true;
    }

    private final List<BiConsumer<PropertyKey, Object>> propertyListeners = new ArrayList<>();

    /** Adds a listener told each property change (the key and its old value). */
    public void addPropertyListener(BiConsumer<PropertyKey, Object> listener) {
        propertyListeners.add(listener);
    }

    /** Tells the listeners a property changed (its old value, or null when unknown). */
    public void fireChange(PropertyKey key, Object oldValue) {
        for (BiConsumer<PropertyKey, Object> l : new ArrayList<>(propertyListeners)) {
            l.accept(key, oldValue);
        }
    }

    /**
     * Tells a property change: the listeners, and the project (the shape was modified).
     *
     * @param rebuild whether the geometry is rebuilt first
     */
    public void notifyChange(PropertyKey key, Object oldValue, boolean rebuild, boolean showDialog, boolean refresh) {
        if (rebuild) {
            updateGeometry();
        }
        dirty = true;
        fireChange(key, oldValue);
        notifyChange(ChangeType.SPECIFIC_DATA_MODIFIED, false);
    }

    /** The labels of the info box. */
    public Map<PropertyKey, String> getPropertyLabels() {
        Map<PropertyKey, String> labels = new LinkedHashMap<>();
        labels.put(BasePropertyKind.AREA, Messages.get("property.area", new Object[0]));
        return labels;
    }

    /** The values of the info box (formatted). */
    public Map<PropertyKey, String> getPropertyValues() {
        Map<PropertyKey, String> values = new LinkedHashMap<>();
        UnitFormatter.putFormatted(BasePropertyKind.AREA, getArea(), values);
        return values;
    }

    /** The shape's name in lists. */
    public String getDisplayName() {
        return getLabel() != null ? getLabel() : getClass().getSimpleName();
    }

    /** The shape's type name. */
    public String getTypeLabel() {
        return typeName(getTypeId());
    }

    /** The info box's lines: none for a plain outline. */
    public List<String> getDisplayLines() {
        return valid ? new ArrayList<>() : null;
    }

    /** The outline as settings: {@code vertices} (own coordinates) and the plane's {@code normal}. */
    public Settings2 toSettings() {
        Settings2 s = new Settings2();
        s.put("vertices", getVertexList(false));
        if (plane != null) {
            s.put("normal", plane.getNormal());
        }
        return s;
    }

    // ---- text and binary records

    /** The shape as text lines: {@code closed=}, then one {@code vertex=x y z} line per vertex (own coordinates). */
    public List<String> getInfoLines() {
        List<String> lines = new ArrayList<>();
        lines.add("closed=" + closed);
        for (Point3f p : getVertexList(false)) {
            lines.add("vertex=" + p.x + " " + p.y + " " + p.z);
        }
        return lines;
    }

    /** Reads the lines {@link #getInfoLines()} writes (other lines are left to subclasses). */
    public void loadFromLines(List<String> lines, Model model) {
        List<Point3f> v = new ArrayList<>();
        for (String line : lines) {
            int eq = line.indexOf('=');
            if (eq < 0) {
                continue;
            }
            String key = line.substring(0, eq).trim();
            String value = line.substring(eq + 1).trim();
            if (key.equals("vertex")) {
                String[] xyz = value.split("\\s+");
                v.add(new Point3f(Float.parseFloat(xyz[0]), Float.parseFloat(xyz[1]), Float.parseFloat(xyz[2])));
            } else if (key.equals("closed")) {
                closed = Boolean.parseBoolean(value);
            }
        }
        if (!v.isEmpty()) {
            vertexEditor.setVertices(OutlineEditor.VERTICES, v);
        }
    }

    /** Writes the shape: its placement (16 doubles), flags, and vertices. */
    public void writeData(DataWriter writer) {
        try {
            DataOutputStream out = writer.getStream();
            Matrix4d m = getPlacement();
            for (int r = 0; r < 4; r++) {
                for (int c = 0; c < 4; c++) {
                    out.writeDouble(m.getElement(r, c));
                }
            }
            out.writeBoolean(closed);
            out.writeBoolean(locked);
            List<Point3f> v = getVertexList(false);
            out.writeInt(v.size());
            for (Point3f p : v) {
                out.writeFloat(p.x);
                out.writeFloat(p.y);
                out.writeFloat(p.z);
            }
        } catch (IOException e) {
            Log.LOGGER.error(Log.stackTrace(e));
        }
    }

    /** Reads what {@link #writeData(DataWriter)} wrote. */
    public boolean readData(DataInputStream in, String line1, String line2) {
        try {
            Matrix4d m = new Matrix4d();
            for (int r = 0; r < 4; r++) {
                for (int c = 0; c < 4; c++) {
                    m.setElement(r, c, in.readDouble());
                }
            }
            Matrix4d undo = getLocalMatrix();
            m.mul(undo);
            transform(m);
            closed = in.readBoolean();
            locked = in.readBoolean();
            int n = in.readInt();
            List<Point3f> v = new ArrayList<>();
            for (int i = 0; i < n; i++) {
                v.add(new Point3f(in.readFloat(), in.readFloat(), in.readFloat()));
            }
            vertexEditor.setVertices(OutlineEditor.VERTICES, v);
            rebuildState();
            return true;
        } catch (IOException e) {
            Log.LOGGER.debug(Log.stackTrace(e));
            return false;
        }
    }

    /** Writes the outline's vertices to a binary buffer; false for an outline that is not a valid face. */
    public boolean writeBinary(ByteBuffer out) {
        List<Point3f> v = getVertexList(false);
        if (!new PolygonValidator(v, false).isValid()) {
            return false;
        }
        PolygonValidator.write(out, v);
        return true;
    }

    /** Mesh data for export: a plain outline has none. */
    public MeshData buildMesh(boolean withTexture, boolean withFaces, double tolerance, int count, double angle,
            boolean remeasure, boolean prepare) {
        return null;
    }

    // ---- drawing

    /** The outline's scene graph: its edges. */
    public BranchGroup createBranchGroup(RenderContext context) {
        if (context == null) {
            return null;
        }
        updateFlag(false);
        BranchGroup group = new BranchGroup();
        ConfigParser.addOutline(group, getVertexList(false), getColor(), "outline", closed, isPickable(), 0f, false,
                context, selectedState, hovered, null);
        return group;
    }

    /** The outline's geometry for a node: none (the edges are drawn by {@link #createBranchGroup}). */
    public Object createNodeGeometry() {
        return null;
    }

    /** Draws the outline's vertices and edges over the view while it is selected. */
    public void paintSelection(RenderContext context, Graphics2D g) {
        List<Point3d> points = projectPoints(vertexEditor.getVertices(OutlineEditor.VERTICES, null), getFrameTransform());
        if (points == null) {
            return;
        }
        for (int i = 0; i < points.size(); i++) {
            if (i + 1 < points.size() || closed) {
                EdgePainter.drawEdge(points.get(i), points.get((i + 1) % points.size()), 0.01, Color.white,
                        context, g);
            }
            EdgePainter.drawVertex(points.get(i), i == currentIndex ? 12 : 6, context, g, Color.white,
                    Color.darkGray, true, true, i == currentIndex ? MarkerShape.LARGE : MarkerShape.SMALL);
        }
        paintHandles(context, g);
    }

    /** Draws the gizmo's handle (the centre of the shape) over the view. */
    public void paintHandles(RenderContext context, Graphics2D g) {
        if (worldBounds.isInitialized() && selectedState) {
            EdgePainter.drawMarker(worldBounds.getCenter(), 8, context, g, Color.yellow, Color.black,
                    true, true, null);
        }
    }
}
