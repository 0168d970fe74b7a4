package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.jogamp.vecmath.Point3d;
import org.jogamp.vecmath.Point3f;
import org.jogamp.vecmath.Vector3d;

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

    /**
     * @param points the corners in order
     * @param strict whether a polygon whose corners are not flat within a millimetre is refused
     *        (else it is taken on the plane that fits it best)
     */
    public PolygonValidator(List<Point3f> points, boolean strict) {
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

    /** (p10s-pq) Whether the face meets a box (world coordinates): a corner inside, or the box's centre within reach. */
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
}
