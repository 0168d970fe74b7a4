package unnamed;

import org.jogamp.vecmath.Point3d;
import org.jogamp.vecmath.Point3f;
import org.jogamp.vecmath.Tuple3d;
import org.jogamp.vecmath.Tuple3f;
import org.jogamp.vecmath.Vector3d;
import org.jogamp.vecmath.Vector3f;
import org.jogamp.vecmath.Matrix3d;
import org.jogamp.vecmath.Matrix4d;

/**
 * Small vector geometry on points, directions, lines, rays and planes, in single and double
 * precision. Differences run from the first point to the second; lines are given by a point and
 * a direction.
 */
public final class Geometry2 {

    /** Lengths below this count as zero. */
    private static final double EPSILON = 1.0e-12;

    private Geometry2() {
    }

    // ---- points and vectors

    /** The point {@code p + distance * direction}. */
    public static Point3d offset(Tuple3d p, Tuple3d direction, double distance) {
        return new Point3d(p.x + distance * direction.x, p.y + distance * direction.y,
                p.z + distance * direction.z);
    }

    /** The point {@code p + v}. */
    public static Point3d offset(Tuple3d p, Tuple3d v) {
        return offset(p, v, 1.0);
    }

    /** The end of the vector {@code v} laid from {@code p}: {@code p + v}. */
    public static Point3d combine(Tuple3d p, Tuple3d v) {
        return offset(p, v, 1.0);
    }

    /** A second point of the line through {@code p} along {@code direction}: {@code p + direction}. */
    public static Point3d projectOnto(Tuple3d p, Tuple3d direction) {
        return offset(p, direction, 1.0);
    }

    /** The point {@code p + factor * v}. */
    public static Point3d scaleAlong(Tuple3d p, Tuple3d v, double factor) {
        return offset(p, v, factor);
    }

    /** The vector from {@code a} to {@code b}. */
    public static Vector3d difference(Tuple3d a, Tuple3d b) {
        return new Vector3d(b.x - a.x, b.y - a.y, b.z - a.z);
    }

    /** The vector from {@code a} to {@code b}, in single precision. */
    public static Vector3f cross(Point3f a, Point3f b) {
        return new Vector3f(b.x - a.x, b.y - a.y, b.z - a.z);
    }

    /** The vector from {@code (ax, ay, az)} to {@code (bx, by, bz)}, or null when the two points are the same. */
    public static Vector3d vectorBetween(double ax, double ay, double az, double bx, double by, double bz) {
        Vector3d v = new Vector3d(bx - ax, by - ay, bz - az);
        return v.lengthSquared() < EPSILON ? null : v;
    }

    /** The vector from {@code a} to {@code b}, or null when the two points are the same. */
    public static Vector3d intersect(Tuple3f a, Tuple3d b) {
        return vectorBetween(a.x, a.y, a.z, b.x, b.y, b.z);
    }

    /** The unit vector from {@code from} towards {@code to} (zero when they are the same). */
    public static Vector3d toTarget(Tuple3d from, Tuple3d to) {
        Vector3d v = difference(from, to);
        if (v.lengthSquared() > EPSILON) {
            v.normalize();
        }
        return v;
    }

    public static double distance(Tuple3d a, Tuple3d b) {
        return difference(a, b).length();
    }

    // ---- products

    public static double dot(Tuple3d a, Tuple3d b) {
        return a.x * b.x + a.y * b.y + a.z * b.z;
    }

    public static float dot(Tuple3f a, Tuple3f b) {
        return a.x * b.x + a.y * b.y + a.z * b.z;
    }

    public static double dot(Tuple3d a, Tuple3f b) {
        return a.x * b.x + a.y * b.y + a.z * b.z;
    }

    public static double dot(Tuple3f a, Tuple3d b) {
        return dot(b, a);
    }

    public static double dot(double ax, double ay, double az, double bx, double by, double bz) {
        return ax * bx + ay * by + az * bz;
    }

    /** The dot product of two vectors. */
    public static double dotProduct(Tuple3d a, Tuple3d b) {
        return dot(a, b);
    }

    /** The dot product of a point's position vector with a vector. */
    public static double pointDotProduct(Tuple3d p, Tuple3d v) {
        return dot(p, v);
    }

    /** The cross product {@code a x b}. */
    public static Vector3f cross(Vector3f a, Vector3f b) {
        Vector3f c = new Vector3f();
        c.cross(a, b);
        return c;
    }

    /** The cross product {@code a x b}. */
    public static Vector3d cross(Tuple3f a, Tuple3d b) {
        return new Vector3d(a.y * b.z - a.z * b.y, a.z * b.x - a.x * b.z, a.x * b.y - a.y * b.x);
    }

    /** The cross product {@code a x b}. */
    public static Vector3d cross(Vector3d a, Vector3d b) {
        Vector3d c = new Vector3d();
        c.cross(a, b);
        return c;
    }

    /**
     * The length of the vector from {@code (qx, qy, qz)} to {@code (px, py, pz)} measured along
     * {@code v}, without sign.
     */
    public static double projectLength(double px, double py, double pz, double qx, double qy, double qz,
            double vx, double vy, double vz) {
        double length = Math.sqrt(vx * vx + vy * vy + vz * vz);
        if (length < EPSILON) {
            return 0.0;
        }
        return Math.abs(dot(px - qx, py - qy, pz - qz, vx, vy, vz)) / length;
    }

    // ---- axes

    public static Vector3d axisX() {
        return new Vector3d(1.0, 0.0, 0.0);
    }

    public static Vector3d axisY() {
        return new Vector3d(0.0, 1.0, 0.0);
    }

    public static Vector3d axisZ() {
        return new Vector3d(0.0, 0.0, 1.0);
    }

    public static Vector3f defaultXAxis() {
        return new Vector3f(1.0f, 0.0f, 0.0f);
    }

    public static Vector3f defaultYAxis() {
        return new Vector3f(0.0f, 1.0f, 0.0f);
    }

    public static Vector3f defaultZAxis() {
        return new Vector3f(0.0f, 0.0f, 1.0f);
    }

    // ---- lines and planes

    /**
     * Projects {@code p} onto the line through {@code linePoint} along {@code direction}.
     *
     * @param unit whether {@code direction} is already of unit length
     */
    public static Point3d project(Tuple3d p, Tuple3f linePoint, Tuple3d direction, boolean unit) {
        return project(p, new Point3d(linePoint), direction, unit);
    }

    /** {@link #project(Tuple3d, Tuple3f, Tuple3d, boolean)} with a double precision line point. */
    public static Point3d project(Tuple3d p, Tuple3d linePoint, Tuple3d direction, boolean unit) {
        Point3d base = new Point3d(linePoint);
        double t = dot(difference(base, p), direction);
        if (!unit) {
            double lengthSquared = dot(direction, direction);
            if (lengthSquared < EPSILON) {
                return base;
            }
            t /= lengthSquared;
        }
        return offset(base, direction, t);
    }

    /**
     * Where the plane through {@code p} with normal {@code normal} cuts the line through
     * {@code linePoint} along {@code direction}. With the normal along the line this is the
     * projection of {@code p} onto the line; it is how a point is held to one axis.
     */
    public static Point3d reflectVector(Tuple3d p, Tuple3f normal, Tuple3f linePoint, Tuple3f direction) {
        Point3d q = new Point3d(linePoint);
        Vector3d n = new Vector3d(normal);
        Vector3d d = new Vector3d(direction);
        double denominator = dot(d, n);
        if (Math.abs(denominator) < EPSILON) {
            return q;
        }
        return offset(q, d, dot(difference(q, p), n) / denominator);
    }

    /** {@link #reflectVector} in single precision. */
    public static Point3f reflectPoint(Tuple3f p, Tuple3f normal, Tuple3f linePoint, Tuple3f direction) {
        return new Point3f(reflectVector(new Point3d(p), normal, linePoint, direction));
    }

    /**
     * Projects {@code p} onto the plane through {@code planePoint} with normal {@code normal}.
     *
     * @param unit whether {@code normal} is already of unit length
     */
    public static Point3f projectPoint(Tuple3f p, Tuple3f planePoint, Tuple3f normal, boolean unit) {
        double nx = normal.x, ny = normal.y, nz = normal.z;
        double t = dot(p.x - planePoint.x, p.y - planePoint.y, p.z - planePoint.z, nx, ny, nz);
        if (!unit) {
            double lengthSquared = dot(nx, ny, nz, nx, ny, nz);
            if (lengthSquared < EPSILON) {
                return new Point3f(p);
            }
            t /= lengthSquared;
        }
        return new Point3f((float) (p.x - t * nx), (float) (p.y - t * ny), (float) (p.z - t * nz));
    }

    /**
     * Where the ray from {@code rayPoint} along {@code rayDirection} meets the plane through
     * {@code planePoint} with normal {@code normal}. A ray parallel to the plane gives the
     * projection of its start onto the plane.
     */
    public static Point3d rotate(Tuple3d planePoint, Tuple3f normal, Tuple3d rayPoint, Tuple3d rayDirection) {
        Vector3d n = new Vector3d(normal);
        double along = dot(rayDirection, n);
        double height = dot(difference(planePoint, rayPoint), n);
        if (Math.abs(along) < EPSILON) {
            double lengthSquared = dot(n, n);
            return lengthSquared < EPSILON ? new Point3d(rayPoint) : offset(rayPoint, n, -height / lengthSquared);
        }
        return offset(rayPoint, rayDirection, -height / along);
    }

    /**
     * Parameter on line A ({@code a0 + s * da}) of its point closest to line B ({@code b0 + t * db}),
     * or NaN when the lines are parallel.
     */
    private static double closestParameter(Tuple3d a0, Tuple3d da, Tuple3d b0, Tuple3d db) {
        Vector3d w = difference(b0, a0);
        double a = dot(da, da), b = dot(da, db), c = dot(db, db);
        double d = dot(da, w), e = dot(db, w);
        double denominator = a * c - b * b;
        if (Math.abs(denominator) < EPSILON * Math.max(1.0, a * c)) {
            return Double.NaN;
        }
        return (b * e - c * d) / denominator;
    }

    /**
     * The point of the line through {@code linePoint} along {@code lineDirection} that is closest
     * to the ray from {@code rayPoint} along {@code rayDirection}. Parallel lines give
     * {@code linePoint}.
     */
    public static Point3d computeRayPoint(Tuple3f linePoint, Tuple3d lineDirection, Tuple3d rayPoint,
            Tuple3d rayDirection) {
        Point3d p = new Point3d(linePoint);
        double s = closestParameter(p, lineDirection, rayPoint, rayDirection);
        return Double.isNaN(s) ? p : offset(p, lineDirection, s);
    }

    /**
     * The point of the axis through {@code axisPoint} along {@code axis} closest to the line of
     * sight from {@code rayPoint} along {@code rayDirection}.
     *
     * @param forwardOnly when true, an axis point behind the ray's start is replaced by the one
     *        closest to the start
     */
    public static Point3d closestPoint(Tuple3d rayPoint, Tuple3d rayDirection, Tuple3d axisPoint, Tuple3d axis,
            boolean forwardOnly) {
        Point3d p = new Point3d(axisPoint);
        double s = closestParameter(p, axis, rayPoint, rayDirection);
        if (Double.isNaN(s)) {
            return project(rayPoint, p, axis, false);
        }
        Point3d result = offset(p, axis, s);
        if (forwardOnly && dot(difference(rayPoint, result), rayDirection) < 0.0) {
            return project(rayPoint, p, axis, false);
        }
        return result;
    }

    public static Point3d closestPoint(Tuple3d rayPoint, Tuple3d rayDirection, Tuple3f axisPoint, Tuple3f axis,
            boolean forwardOnly) {
        return closestPoint(rayPoint, rayDirection, new Point3d(axisPoint), new Vector3d(axis), forwardOnly);
    }

    /** The distance between the line through {@code p} along {@code u} and the line through {@code q} along {@code v}. */
    public static double distance(Tuple3d p, Tuple3d u, Tuple3d q, Tuple3d v) {
        Vector3d n = cross(new Vector3d(u), new Vector3d(v));
        Vector3d w = difference(p, q);
        double length = n.length();
        if (length < EPSILON) {
            double uLength = Math.sqrt(dot(u, u));
            if (uLength < EPSILON) {
                return w.length();
            }
            // parallel: distance of q to the first line
            return cross(new Vector3d(u), w).length() / uLength;
        }
        return Math.abs(dot(w, n)) / length;
    }

    public static double distance(Tuple3d p, Tuple3d u, Tuple3f q, Tuple3f v) {
        return distance(p, u, new Point3d(q), new Vector3d(v));
    }

    /** The point at parameter t along an axis: origin + t * axis (e.g. an end of a cylinder's axis). */
    public static Point3d angleOf(Tuple3d origin, Tuple3d axis, double t) {
        return new Point3d(origin.x + t * axis.x, origin.y + t * axis.y, origin.z + t * axis.z);
    }

    /** A length in metres rounded to the millimetre. */
    public static double round(double value) {
        return Math.rint(value * 1000) / 1000;
    }

    /** The segment from {@code a} to {@code b} as a vector: b - a. */
    public static Vector3f segment(Point3f a, Point3f b) {
        Vector3f v = new Vector3f();
        v.sub(b, a);
        return v;
    }

    /** A new identity rotation. */
    public static Matrix3d identity() {
        Matrix3d m = new Matrix3d();
        m.setIdentity();
        return m;
    }

    /** A layer's diameter divided by this is the distance of its cube's faces from its centre. */
    public static final double DEFAULT_SCALE = 2.0;

    /**
     * The level unit direction back from a point along a heading: from what a camera of that heading
     * looks at towards the camera.
     *
     * @param target the point looked at
     * @param heading the heading, in radians around the vertical (0 looking along -Z)
     */
    public static Vector3d directionTo(Tuple3d target, double heading) {
        return new Vector3d(Math.sin(heading), 0, Math.cos(heading));
    }

    /** Half the diagonal of a square over half its side: the square root of two. */
    public static final double DIAGONAL_FACTOR = Math.sqrt(2.0);

    public static double distanceSquared(double ax, double ay, double az, double bx, double by, double bz) {
        return (ax - bx) * (ax - bx) + (ay - by) * (ay - by) + (az - bz) * (az - bz);
    }

    public static double distance(double ax, double ay, double az, double bx, double by, double bz) {
        return Math.sqrt(distanceSquared(ax, ay, az, bx, by, bz));
    }

    /** Where a ray meets a plane; null when it runs along the plane. */
    public static Point3d intersectPlane(Point3d planePoint, Vector3d normal, Point3d rayOrigin, Vector3d rayDirection) {
        double denominator = normal.dot(rayDirection);
        if (Math.abs(denominator) < 1.0e-12) {
            return null;
        }
        Vector3d toPlane = new Vector3d();
        toPlane.sub(planePoint, rayOrigin);
        double t = normal.dot(toPlane) / denominator;
        Point3d hit = new Point3d(rayDirection);
        hit.scaleAdd(t, rayOrigin);
        return hit;
    }

    // ----

    /**
     * Where a ray meets the plane through a point normal to a frame's Z axis.
     *
     * @param frame the frame (its third column is the plane's normal)
     * @param center a point of the plane
     * @param direction the ray's direction
     * @param origin the ray's start
     * @return the point met, or null when the ray runs along the plane or points away from it
     */
    public static Point3d projectOnto(Matrix4d frame, Tuple3d center, Tuple3d direction,
            Tuple3d origin) {
        Vector3d n = new Vector3d(frame.m02, frame.m12, frame.m22);
        Vector3d d = new Vector3d(direction);
        double den = n.dot(d);
        if (Math.abs(den) < 1e-12) {
            return null;
        }
        Vector3d w = new Vector3d(center);
        w.sub(origin);
        double t = n.dot(w) / den;
        if (t < 0) {
            return null;
        }
        Point3d p = new Point3d(origin);
        p.scaleAdd(t, d, p);
        return p;
    }

    /** The point {@code a - b}. */
    public static Point3d subtract(Tuple3d a, Tuple3d b) {
        Point3d p = new Point3d(a);
        p.sub(b);
        return p;
    }

    /** The part of {@code a} perpendicular to {@code b}: {@code a - (a.b^) b^} (PovPanel's view cone). */
    public static Vector3d perpendicular(Tuple3f a, Tuple3d b) {
        Vector3d v = new Vector3d(a.x, a.y, a.z);
        Vector3d u = new Vector3d(b);
        double len = u.length();
        if (len < EPSILON) {
            return v;
        }
        u.scale(1.0 / len);
        double d = v.dot(u);
        v.x -= d * u.x;
        v.y -= d * u.y;
        v.z -= d * u.z;
        return v;
    }

    // ---- the surface items' fitting (CurvedSurfaceShape)

    /** The point halfway between two points. */
    public static Point3f midpoint(Point3f a, Point3f b) {
        return new Point3f((a.x + b.x) / 2f, (a.y + b.y) / 2f, (a.z + b.z) / 2f);
    }

    /**
     * A direction with its part along a plane's normal taken away (it then lies in the plane).
     *
     * @param unit whether the normal is of unit length (else it is divided by its squared length)
     */
    public static Vector3d projectOntoPlane(Tuple3f v, Tuple3d normal, boolean unit) {
        Vector3d n = new Vector3d(normal);
        double d = v.x * n.x + v.y * n.y + v.z * n.z;
        if (!unit) {
            double lengthSquared = n.lengthSquared();
            d = lengthSquared < EPSILON ? 0.0 : d / lengthSquared;
        }
        return new Vector3d(v.x - d * n.x, v.y - d * n.y, v.z - d * n.z);
    }

    /**
     * Where the line through {@code p} along {@code direction} meets the plane through {@code planePoint}
     * normal to {@code normal}; null when the line runs along the plane.
     */
    public static Point3d projectPoint(Tuple3d planePoint, Tuple3d normal, Tuple3f p, Tuple3d direction) {
        return intersectPlane(new Point3d(planePoint), new Vector3d(normal), new Point3d(p.x, p.y, p.z),
                new Vector3d(direction));
    }

    /** The distance between two single-precision points. */
    public static double distance(Tuple3f a, Tuple3f b) {
        return distance(a.x, a.y, a.z, b.x, b.y, b.z);
    }

    // ---- lines

    /** The point halfway between two points. */
    public static Point3d midpoint(Tuple3d a, Tuple3d b) {
        return new Point3d(0.5 * (a.x + b.x), 0.5 * (a.y + b.y), 0.5 * (a.z + b.z));
    }

    /** Whether a vector is usable as a direction: not null, finite and not zero. */
    public static boolean isValid(Vector3d v) {
        return v != null && Double.isFinite(v.x) && Double.isFinite(v.y) && Double.isFinite(v.z)
                && v.lengthSquared() > EPSILON;
    }

    /** The distance of a point from the line through {@code linePoint} along {@code direction}. */
    public static double distanceToLine(Tuple3d p, Tuple3d linePoint, Tuple3d direction) {
        return distance(p, project(p, new Point3d(linePoint), direction, false));
    }

    /**
     * Whether two directions are parallel: the angle between them (or, unless {@code oriented},
     * between one and the other reversed) is below a tolerance.
     *
     * @param tolerance the angle, in radians
     */
    public static boolean isParallel(Vector3d a, Vector3d b, double tolerance, boolean oriented) {
        double cos = dot(a, b) / Math.sqrt(dot(a, a) * dot(b, b));
        if (!oriented) {
            cos = Math.abs(cos);
        }
        return cos >= Math.cos(tolerance);
    }

    /**
     * Where two lines come nearest: the point of the line through {@code p} along {@code u}
     * nearest to the line through {@code q} along {@code v}, or the midpoint of those two points.
     *
     * @param onFirst whether the point on the first line is wanted (else the midpoint)
     */
    public static Point3d intersect(Tuple3d p, Tuple3d u, Tuple3d q, Tuple3d v, boolean onFirst) {
        Point3d onP = closestPoint(q, v, p, u, false);
        if (onFirst) {
            return onP;
        }
        Point3d onQ = closestPoint(p, u, q, v, false);
        return midpoint(onP, onQ);
    }

    /** The sphere behind a tiled panorama, over the tiles' scale. */
    public static final double RADIUS_SCALE = 1.0;

    /** A layer's radius over the half-size of its tile cube. */
    public static final double RADIUS_DIVISOR = DEFAULT_SCALE;

    // ---- extruded polygons

    /** The unit direction from {@code a} to {@code b}, or null when they coincide. */
    public static Vector3f direction(Point3f a, Point3f b) {
        Vector3f v = segment(a, b);
        if (v.length() < 1.0e-12) {
            return null;
        }
        v.normalize();
        return v;
    }

    /** The point {@code p + distance * direction}. */
    public static Point3f translate(Point3f p, Tuple3f direction, double distance) {
        return new Point3f((float) (p.x + distance * direction.x), (float) (p.y + distance * direction.y),
                (float) (p.z + distance * direction.z));
    }

    /** The point {@code p + distance * direction}. */
    public static Point3f translate(Point3f p, Tuple3d direction, double distance) {
        return new Point3f((float) (p.x + distance * direction.x), (float) (p.y + distance * direction.y),
                (float) (p.z + distance * direction.z));
    }

    /** The point {@code p + distance * direction}. */
    public static Point3d translate(Point3d p, Tuple3d direction, double distance) {
        return offset(p, direction, distance);
    }

    /** The (unsigned) distance of a point from the plane through {@code (px, py, pz)} with normal {@code (nx, ny, nz)}. */
    public static double planeDistance(double x, double y, double z, float px, float py, float pz, float nx, float ny,
            float nz) {
        double length = Math.sqrt(nx * nx + ny * ny + nz * nz);
        if (length == 0) {
            return Math.sqrt(distanceSquared(x, y, z, px, py, pz));
        }
        return Math.abs(dot(x - px, y - py, z - pz, nx, ny, nz)) / length;
    }

    /**
     * Where a ray meets the plane that holds the line through {@code linePoint} along {@code axis} and
     * faces the ray (its normal is the part of the ray's direction across the axis): the point a drag
     * along the axis is read at. Null when the ray runs along the axis (or, with {@code forwardOnly},
     * when the plane is behind the ray's start).
     */
    public static Point3f intersectPlane(Point3f rayOrigin, Vector3f rayDirection, Point3f linePoint, Vector3f axis,
            boolean forwardOnly) {
        Vector3d a = new Vector3d(axis);
        Vector3d d = new Vector3d(rayDirection);
        if (a.length() == 0 || d.length() == 0) {
            return null;
        }
        a.normalize();
        Vector3d n = new Vector3d(d);
        n.scaleAdd(-d.dot(a), a, n);
        if (n.length() < 1.0e-9 * d.length()) {
            return null;
        }
        Point3d hit = intersectPlane(new Point3d(linePoint), n, new Point3d(rayOrigin), d);
        if (hit == null) {
            return null;
        }
        if (forwardOnly && dot(difference(new Point3d(rayOrigin), hit), d) < 0) {
            return null;
        }
        return new Point3f(hit);
    }

    /** The point of the line through {@code linePoint} along {@code axis} closest to a ray's line, or null when they are parallel. */
    public static Point3f closestPoint(Point3f linePoint, Vector3f axis, Point3f rayOrigin, Vector3f rayDirection) {
        Vector3d u = new Vector3d(axis);
        Vector3d v = new Vector3d(rayDirection);
        Vector3d w = new Vector3d(linePoint.x - rayOrigin.x, linePoint.y - rayOrigin.y, linePoint.z - rayOrigin.z);
        double a = u.dot(u);
        double b = u.dot(v);
        double c = v.dot(v);
        double d = u.dot(w);
        double e = v.dot(w);
        double denominator = a * c - b * b;
        if (Math.abs(denominator) < 1.0e-12 * a * c || a == 0) {
            return null;
        }
        double s = (b * e - c * d) / denominator;
        return new Point3f((float) (linePoint.x + s * u.x), (float) (linePoint.y + s * u.y), (float) (linePoint.z + s * u.z));
    }

    /** The vector {@code a - b}. */
    public static Vector3f subtract(Tuple3f a, Tuple3f b) {
        return new Vector3f(a.x - b.x, a.y - b.y, a.z - b.z);
    }
}
