package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.jogamp.vecmath.Point3d;
import org.jogamp.vecmath.Point3f;
import org.jogamp.vecmath.Vector3d;
import java.nio.ByteBuffer;
import org.jogamp.vecmath.Vector3f;

/**
 * A flat polygon given by its corners (a repeated closing corner is dropped): whether it makes a
 * usable face, and how far points lie from the face it bounds.
 */
public class PolygonValidator {

    /** How far off their plane the corners of a flat polygon may lie, in metres. */
    private static final double FLATNESS = 1.0e-3;

    private final List<Point3d> corners = new ArrayList<>();
    private final Frame3D plane;
    private final boolean valid;
    /** The corners as given (for {@link #getVertexMap}). */
    private final List<Point3f> source;

    /**
     * @param points the corners in order
     * @param strict whether a polygon whose corners are not flat within a millimetre is refused
     *        (else it is taken on the plane that fits it best)
     */
    public PolygonValidator(List<Point3f> points, boolean strict) {
        source = points != null ? new ArrayList<>(points) : new ArrayList<>();
        if (points != null) {
            for (Point3f p : points) {
                Point3d q = new Point3d(p);
                if (corners.isEmpty() || corners.get(corners.size() - 1).distance(q) > 1.0e-9) {
                    corners.add(q);
                }
            }
        }
        if (corners.size() > 1 && corners.get(0).distance(corners.get(corners.size() - 1)) <= 1.0e-9) {
            corners.remove(corners.size() - 1);
        }
        Vector3d normal = new Vector3d();
        Point3d centre = new Point3d();
        for (int i = 0; i < corners.size(); i++) {
            Point3d a = corners.get(i);
            Point3d b = corners.get((i + 1) % corners.size());
            normal.x += (a.y - b.y) * (a.z + b.z);
            normal.y += (a.z - b.z) * (a.x + b.x);
            normal.z += (a.x - b.x) * (a.y + b.y);
            centre.add(a);
        }
        boolean ok = corners.size() >= 3 && normal.length() > 1.0e-12;
        Frame3D f = null;
        if (ok) {
            centre.scale(1.0 / corners.size());
            normal.normalize();
            Vector3d x = new Vector3d();
            x.sub(corners.get(0), centre);
            x.scaleAdd(-x.dot(normal), normal, x);
            if (x.length() < 1.0e-12) {
                ok = false;
            } else {
                Vector3d y = new Vector3d();
                y.cross(normal, x);
                f = new Frame3D();
                f.setOrigin(centre);
                f.setAxes(x, y, false, false);
                for (Point3d c : corners) {
                    if (strict && Math.abs(f.toLocal(c).z) > FLATNESS) {
                        ok = false;
                    }
                }
            }
        }
        plane = ok ? f : null;
        valid = ok;
    }

    /** Whether the corners make a face: at least three, not on one line (and flat when strict). */
    public boolean isValid() {
        return valid;
    }

    /** The distance of a point to the face (zero on it); infinite for a polygon that is not valid. */
    public double distance(double x, double y, double z) {
        if (!valid) {
            return Double.POSITIVE_INFINITY;
        }
        Point3d p = plane.toLocal(new Point3d(x, y, z));
        int n = corners.size();
        double[] u = new double[n];
        double[] v = new double[n];
        for (int i = 0; i < n; i++) {
            Point3d c = plane.toLocal(corners.get(i));
            u[i] = c.x;
            v[i] = c.y;
        }
        boolean inside = false;
        double edge = Double.POSITIVE_INFINITY;
        for (int i = 0, j = n - 1; i < n; j = i++) {
            if ((v[i] > p.y) != (v[j] > p.y) && p.x < (u[j] - u[i]) * (p.y - v[i]) / (v[j] - v[i]) + u[i]) {
                inside = !inside;
            }
            double du = u[i] - u[j];
            double dv = v[i] - v[j];
            double len2 = du * du + dv * dv;
            double t = len2 > 0 ? Math.max(0, Math.min(1, ((p.x - u[j]) * du + (p.y - v[j]) * dv) / len2)) : 0;
            edge = Math.min(edge, Math.hypot(p.x - (u[j] + t * du), p.y - (v[j] + t * dv)));
        }
        double across = inside ? 0.0 : edge;
        return Math.sqrt(across * across + p.z * p.z);
    }

    /** Whether the face meets a box (world coordinates): a corner inside, or the box's centre within reach. */
    public boolean intersects(Box2 box) {
        if (!valid || !Box2.isValid(box)) {
            return false;
        }
        for (Point3d c : corners) {
            Point3d mn = box.getMin();
            Point3d mx = box.getMax();
            if (c.x >= mn.x && c.x <= mx.x && c.y >= mn.y && c.y <= mx.y && c.z >= mn.z && c.z <= mx.z) {
                return true;
            }
        }
        Point3d centre = box.getCenter();
        double reach = 0.5 * Math.sqrt(box.getSizeX() * box.getSizeX() + box.getSizeY() * box.getSizeY()
                + box.getSizeZ() * box.getSizeZ());
        return distance(centre.x, centre.y, centre.z) <= reach;
    }

    // ---- the base of an extruded polygon

    /** The indices (in the given list) of the corners kept: repeated corners and a repeated closing corner are dropped. */
    public List<Integer> getVertexMap() {
        List<Integer> map = new ArrayList<>();
        if (!valid) {
            return map;
        }
        int c = 0;
        for (int i = 0; i < source.size() && c < corners.size(); i++) {
            if (corners.get(c).distance(new Point3d(source.get(i))) <= 1.0e-9) {
                map.add(i);
                c++;
            }
        }
        return map;
    }

    /** The polygon's plane: origin at the corners' centre, X along the first corner, Y the normal (null when not valid). */
    public Frame3D getPlane() {
        if (plane == null) {
            return null;
        }
        Frame3D f = new Frame3D();
        f.setOrigin(plane.getOrigin());
        f.setAxes(plane.getAxisX(), plane.getAxisZ(), false, false);
        return f;
    }

    /** Whether a point's foot on the plane lies inside the polygon (its distance from the plane is not looked at). */
    public boolean contains(double x, double y, double z) {
        if (!valid) {
            return false;
        }
        Point3d p = plane.toLocal(new Point3d(x, y, z));
        boolean inside = false;
        int n = corners.size();
        for (int i = 0, j = n - 1; i < n; j = i++) {
            Point3d a = plane.toLocal(corners.get(i));
            Point3d b = plane.toLocal(corners.get(j));
            if ((a.y > p.y) != (b.y > p.y) && p.x < (b.x - a.x) * (p.y - a.y) / (b.y - a.y) + a.x) {
                inside = !inside;
            }
        }
        return inside;
    }

    /** The length of the side that ends at corner {@code index} (from the corner before it). */
    public double edgeLength(int index) {
        int n = corners.size();
        if (n == 0) {
            return 0;
        }
        int i = ((index % n) + n) % n;
        return corners.get(i).distance(corners.get((i + n - 1) % n));
    }

    /**
     * Where a ray meets the face, with the face's normal (the corners' turning normal), or null.
     *
     * @param frontOnly whether only a ray against the normal hits
     * @param maxDistance how far along the ray (its direction's units) a hit may be
     */
    public PickResult intersect(Point3d origin, Vector3d direction, boolean frontOnly, double maxDistance) {
        if (!valid) {
            return null;
        }
        Vector3d normal = plane.getAxisZ();
        double denominator = normal.dot(direction);
        if (Math.abs(denominator) < 1.0e-12 || (frontOnly && denominator > 0)) {
            return null;
        }
        Vector3d toPlane = new Vector3d();
        toPlane.sub(plane.getOrigin(), origin);
        double t = normal.dot(toPlane) / denominator;
        if (t < 0 || t > maxDistance) {
            return null;
        }
        Point3d hit = new Point3d(direction);
        hit.scaleAdd(t, origin);
        if (!contains(hit.x, hit.y, hit.z)) {
            return null;
        }
        PickResult result = new PickResult(new PickResult.Hit(hit, t * direction.length()));
        result.setPoint(hit);
        result.setFaceNormal(new Vector3f(normal));
        return result;
    }

    /** Writes a ring of points: their count, then x, y, z of each. */
    public static void write(ByteBuffer out, List<Point3f> points) {
        out.putInt(points.size());
        for (Point3f p : points) {
            out.putFloat(p.x);
            out.putFloat(p.y);
            out.putFloat(p.z);
        }
    }
}
