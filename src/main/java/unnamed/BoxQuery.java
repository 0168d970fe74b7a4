package unnamed;

import java.util.List;
import org.jogamp.vecmath.Point3d;

/**
 * A set of flags an item is marked with (as bits).
 */
public class BoxQuery {

    private int bits;

    public void set(int bit, boolean on) {
        bits = on ? bits | (1 << bit) : bits & ~(1 << bit);
    }

    /** Whether any flag is set. */
    public boolean isSet() {
        return bits != 0;
    }

    @Override
    public String toString() {
        return Integer.toBinaryString(bits);
    }

    /** Where a pick of the query met the scene (world coordinates), or null. */
    public Point3d position;

    /** The region of a box selection (world coordinates), or null. */
    public Box2 region;

    /** Whether a polygon's edges (world points; {@code closed}: the last joins the first) meet the region. */
    public boolean intersectsPolygon(List<Point3d> points, boolean closed) {
        if (points == null || points.isEmpty()) {
            return false;
        }
        int n = closed ? points.size() : points.size() - 1;
        if (n == 0) {
            return intersectsSegment(points.get(0), points.get(0));
        }
        for (int i = 0; i < n; i++) {
            if (intersectsSegment(points.get(i), points.get((i + 1) % points.size()))) {
                return true;
            }
        }
        return false;
    }

    /** Whether a segment (world points) meets the region (slab test). */
    public boolean intersectsSegment(Point3d a, Point3d b) {
        if (region == null || region.isEmpty()) {
            return false;
        }
        double[] lo = {region.getMin().x, region.getMin().y, region.getMin().z};
        double[] hi = {region.getMax().x, region.getMax().y, region.getMax().z};
        double[] p = {a.x, a.y, a.z};
        double[] d = {b.x - a.x, b.y - a.y, b.z - a.z};
        double t0 = 0;
        double t1 = 1;
        for (int k = 0; k < 3; k++) {
            if (Math.abs(d[k]) < 1.0e-15) {
                if (p[k] < lo[k] || p[k] > hi[k]) {
                    return false;
                }
            } else {
                double u = (lo[k] - p[k]) / d[k];
                double v = (hi[k] - p[k]) / d[k];
                t0 = Math.max(t0, Math.min(u, v));
                t1 = Math.min(t1, Math.max(u, v));
                if (t0 > t1) {
                    return false;
                }
            }
        }
        return true;
    }
}
