package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.jogamp.vecmath.Matrix4d;
import org.jogamp.vecmath.Point3d;
import org.jogamp.vecmath.Point3f;
import org.jogamp.vecmath.Tuple3f;
import java.util.Map;
import org.jogamp.vecmath.Vector3d;

/**
 * A tree of entries as a view shows it: this bundle's entries and the bundles below it. Once the
 * root is finished, the tree no longer changes. A bundle is also an item of a document: a route,
 * a path of points with a radius (a run of pipe or cable), which the route exports write.
 */
public class Bundle extends DocumentHandle {

    private List<BundleItem> items = new ArrayList<>();
    private List<Bundle> children = new ArrayList<>();
    private boolean finished;

    /** Adds an entry to the bundle. */
    public void add(BundleItem item) {
        checkOpen();
        items.add(item);
    }

    /** Adds a bundle below this one. */
    public void add(Bundle child) {
        checkOpen();
        children.add(child);
    }

    /** Finishes the bundle and the ones below it: none of them changes afterwards. */
    @Override
    public void finish() {
        super.finish();
        if (finished) {
            return;
        }
        finished = true;
        items = Collections.unmodifiableList(items);
        children = Collections.unmodifiableList(children);
        children.forEach(Bundle::finish);
    }

    private void checkOpen() {
        if (finished) {
            throw new IllegalStateException("bundle finished");
        }
    }

    private final List<Point3f> points = new ArrayList<>();
    private float radius;
    private boolean closed;
    private boolean included = true;

    /**
     * Sets the route's path: its points, in the bundle's own coordinates, and its radius; the points
     * grow the bundle's box. A path whose last point is its first one is a closed route; that point
     * is kept once.
     */
    public void setPath(List<? extends Tuple3f> path, float radius) {
        points.clear();
        for (Tuple3f p : path) {
            points.add(new Point3f(p));
            include(new Point3d(p.x, p.y, p.z));
        }
        closed = points.size() > 2 && points.get(0).epsilonEquals(points.get(points.size() - 1), 1e-6f);
        if (closed) {
            points.remove(points.size() - 1);
        }
        this.radius = radius;
    }

    /**
     * The route's points.
     *
     * @param world true for the points placed by the bundle's transform, false for its own coordinates
     */
    public List<Point3f> getPoints(boolean world) {
        List<Point3f> result = new ArrayList<>();
        Matrix4d placement = world ? getPlacement() : null;
        for (Point3f p : points) {
            Point3f q = new Point3f(p);
            if (placement != null) {
                Point3d d = new Point3d(q);
                placement.transform(d);
                q.set(d);
            }
            result.add(q);
        }
        return result;
    }

    /**
     * The route's radius.
     *
     * @param world true for the radius scaled by the bundle's transform
     */
    public float getRadius(boolean world) {
        return world ? (float) (radius * getPlacement().getScale()) : radius;
    }

    /** Whether the route comes back to its first point. */
    public boolean isClosed() {
        return closed;
    }

    /** Whether the route is written by the exports. */
    public boolean isIncluded() {
        return included;
    }

    public void setIncluded(boolean included) {
        this.included = included;
    }

    /** The route's description: its label, or null. */
    public String getDescription() {
        return getLabel();
    }

    /** The project the route's document belongs to, or null. */
    public Project2 getProject() {
        Document2 document = getDocument();
        return document == null || document.getClip() == null ? null : AppContext3.getProject(document.getClip());
    }

    @Override
    public String getTypeName() {
        return points.isEmpty() ? super.getTypeName() : "route";
    }

    /** The entries of this bundle, its own first. */
    public List<BundleItem> getEntries() {
        return items;
    }

    /** The bundles below this one. */
    public List<Bundle> getBundles() {
        return children;
    }

    /** The bundle, this one or one below, whose first entry shows the item; null if none. */
    public Bundle bundleOf(Attributable item) {
        if (!items.isEmpty() && items.get(0).getContent() == item) {
            return this;
        }
        for (Bundle child : children) {
            Bundle found = child.bundleOf(item);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * The bundle that holds the item below its own entry: as a further entry, or as the first entry
     * of a bundle right below it; null if none.
     */
    public Bundle parentOf(Attributable item) {
        for (int i = 1; i < items.size(); i++) {
            if (items.get(i).getContent() == item) {
                return this;
            }
        }
        for (Bundle child : children) {
            if (!child.items.isEmpty() && child.items.get(0).getContent() == item) {
                return this;
            }
            Bundle found = child.parentOf(item);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Removes the entry: a further entry of this bundle, or the bundle below whose first entry it is. */
    public void remove(BundleItem item) {
        checkOpen();
        if (!items.subList(Math.min(1, items.size()), items.size()).remove(item)) {
            children.removeIf(child -> !child.items.isEmpty() && child.items.get(0) == item);
        }
    }

    // ---- route editing (PathPlanner, ContourBuilder)

    /** An empty bundle. */
    public Bundle() {
    }

    /** An empty route read in a configuration's coordinates. */
    public Bundle(Context2 context, Config config) {
        setConfig(config);
    }

    private WallGroup wallSource;

    /** The number of the route's points. */
    public int getPointCount() {
        return points.size();
    }

    /** A point of the route (placed by the bundle's transform when asked). */
    public Point3d getPoint(int index, boolean world) {
        return new Point3d(getPoints(world).get(index));
    }

    /** The length of the route's path (placed by its transform). */
    public double getTotalLength() {
        List<Point3f> path = getPoints(true);
        double length = 0.0;
        for (int i = 1; i < path.size(); i++) {
            length += path.get(i - 1).distance(path.get(i));
        }
        if (closed && path.size() > 1) {
            length += path.get(path.size() - 1).distance(path.get(0));
        }
        return length;
    }

    /** The walls the route runs along, or null. */
    public WallGroup getWallSource() {
        return wallSource;
    }

    public void setWallSource(WallGroup wallSource) {
        this.wallSource = wallSource;
    }

    /** Grows the bundle's box to its path again, after the path changed. */
    public void update(boolean adjusting) {
        for (Point3f p : points) {
            include(new Point3d(p.x, p.y, p.z));
        }
    }

    /** Keeps a note on the route as one of its properties. */
    public void addNote(String key, String text, boolean force) {
        setProperty(key, text, force);
    }

    /**
     * Continues the route at one end by a piece (a patch found there): the end point moves to the
     * corner where the end segment's line meets the piece's line (the piece's nearer point when they
     * are parallel) and the piece's farther point becomes the new end.
     *
     * @param end 0 for the first point, 1 for the last
     * @param strict whether a piece whose line passes the end segment's line farther than the route's
     *        radius is refused
     * @return whether the route changed
     */
    public boolean replaceEnd(int end, Point3d first, Point3d second, boolean strict) {
        if (points.isEmpty() || first == null || second == null) {
            return false;
        }
        int index = end == 0 ? 0 : points.size() - 1;
        Point3f current = points.get(index);
        Point3d at = new Point3d(current.x, current.y, current.z);
        Point3d near = at.distance(first) <= at.distance(second) ? first : second;
        Point3d far = near == first ? second : first;
        if (far.distance(at) < 1e-3) {
            return false;
        }
        Point3d corner = near;
        if (points.size() > 1) {
            Point3f before = points.get(end == 0 ? 1 : points.size() - 2);
            Vector3d u = Geometry2.difference(new Point3d(before.x, before.y, before.z), at);
            Vector3d v = Geometry2.difference(near, far);
            if (!Geometry2.isParallel(u, v, 1e-3, false)) {
                if (strict && Geometry2.distance(at, u, near, v) > radius) {
                    return false;
                }
                corner = Geometry2.intersect(at, u, near, v, false);
            }
        }
        points.set(index, new Point3f(corner));
        if (end == 0) {
            points.add(0, new Point3f(far));
        } else {
            points.add(new Point3f(far));
        }
        update(false);
        return true;
    }

    /**
     * Checks the route against the obstacles' points: fits a cylinder to the points around each
     * of its segments and gives the worst fit.
     *
     * @return the fit with the largest error, or null when no segment has points around it
     */
    public RouteBase validate(List<Obstacle> obstacles, List<Waypoint> exclusions, boolean recursive, int depth,
            Map<RouteLayer, RouteLayer> layers, int mode) {
        RouteBase worst = null;
        List<Point3f> path = getPoints(true);
        for (int i = 1; i < path.size(); i++) {
            Primitive segment = new Primitive(null, getConfig());
            segment.setGeometry(new Point3d(path.get(i - 1)), new Point3d(path.get(i)), getRadius(true));
            RouteBase fit = segment.computeFit(obstacles, exclusions, recursive, depth, layers, mode);
            if (fit != null && (worst == null || fit.getError() > worst.getError())) {
                worst = fit;
            }
        }
        return worst;
    }
}
