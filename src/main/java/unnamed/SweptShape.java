package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.jogamp.vecmath.Point3d;
import org.jogamp.vecmath.Point3f;

/**
 * A profile shape swept along a route: a sphere moved along a polyline (a tube with round ends),
 * over a range of the route's length.
 */
public class SweptShape extends BaseShape {

    private final List<Point3d> path = new ArrayList<>();

    /**
     * @param profile the shape swept (its size is the tube's radius)
     * @param route the route it is swept along (its points, in the profile's frame)
     */
    public SweptShape(BaseShape profile, CompositeRoute route) {
        super(profile.getContext(), profile.getProject());
        for (Point3f p : route.getPoints()) {
            path.add(new Point3d(p));
        }
        assignRadius(profile.getRadius(false), false);
        setRange(0.0, Double.POSITIVE_INFINITY);
    }

    /** The route's length. */
    public double getPathLength() {
        double length = 0.0;
        for (int i = 1; i < path.size(); i++) {
            length += path.get(i - 1).distance(path.get(i));
        }
        return length;
    }

    /** The part of the route the shape covers, as points (the range's ends and the corners between). */
    public List<Point3d> getSweptPath() {
        List<Point3d> result = new ArrayList<>();
        double start = Math.max(0.0, getStart());
        double end = Math.min(getPathLength(), getEnd());
        double at = 0.0;
        for (int i = 1; i < path.size(); i++) {
            Point3d a = path.get(i - 1);
            Point3d b = path.get(i);
            double l = a.distance(b);
            if (l > 0.0 && at + l >= start && at <= end) {
                double t0 = Math.max(0.0, (start - at) / l);
                double t1 = Math.min(1.0, (end - at) / l);
                Point3d p0 = new Point3d();
                p0.interpolate(a, b, t0);
                Point3d p1 = new Point3d();
                p1.interpolate(a, b, t1);
                if (result.isEmpty() || !result.get(result.size() - 1).epsilonEquals(p0, 1.0e-12)) {
                    result.add(p0);
                }
                result.add(p1);
            }
            at += l;
        }
        return result;
    }

    @Override
    public boolean isSolid() {
        return true;
    }

    @Override
    public boolean isClosed() {
        return true;
    }

    @Override
    public boolean hasVolume() {
        return true;
    }

    /** The distance to the swept path less the radius (negative inside). */
    @Override
    public double distanceTo(double x, double y, double z) {
        List<Point3d> swept = getSweptPath();
        if (swept.isEmpty() || !hasRadius()) {
            return Double.MAX_VALUE;
        }
        Point3d p = new Point3d(x, y, z);
        double best = swept.get(0).distance(p);
        for (int i = 1; i < swept.size(); i++) {
            best = Math.min(best, segmentDistance(p, swept.get(i - 1), swept.get(i)));
        }
        return best - getRadius(false);
    }

    private static double segmentDistance(Point3d p, Point3d a, Point3d b) {
        double dx = b.x - a.x, dy = b.y - a.y, dz = b.z - a.z;
        double ll = dx * dx + dy * dy + dz * dz;
        double t = ll == 0.0 ? 0.0 : ((p.x - a.x) * dx + (p.y - a.y) * dy + (p.z - a.z) * dz) / ll;
        t = Math.max(0.0, Math.min(1.0, t));
        return p.distance(new Point3d(a.x + t * dx, a.y + t * dy, a.z + t * dz));
    }

    @Override
    public boolean containsPoint(double x, double y, double z) {
        return distanceTo(x, y, z) <= 0.0;
    }

    /** The tube's volume: its length's cylinder and the two half-sphere ends. */
    @Override
    public double getVolume() {
        double r = getRadius(false);
        double length = Math.max(0.0, Math.min(getPathLength(), getEnd()) - Math.max(0.0, getStart()));
        return Math.PI * r * r * length + 4.0 / 3.0 * Math.PI * r * r * r;
    }

    @Override
    public void update() {
        localBounds = new Box2();
        double r = getRadius(false);
        for (Point3d p : getSweptPath()) {
            localBounds.include(p.x - r, p.y - r, p.z - r);
            localBounds.include(p.x + r, p.y + r, p.z + r);
        }
        worldBounds = localBounds;
        updateHandles();
    }
}
