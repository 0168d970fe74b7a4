package unnamed;

import org.jogamp.vecmath.Point3d;
import org.jogamp.vecmath.Point3f;
import org.jogamp.vecmath.Tuple3d;
import org.jogamp.vecmath.Tuple3f;
import org.jogamp.vecmath.Vector3d;
import org.jogamp.vecmath.Vector3f;
import java.util.ArrayList;
import java.util.List;
import org.jogamp.vecmath.Matrix3d;
import org.jogamp.vecmath.Matrix4d;

/**
 * A right-handed orthonormal frame in space: an origin and three unit axes. Along a track the X
 * axis is the tangent, Y the normal (across the track) and Z the up direction. Local coordinates
 * are measured from the origin along the axes.
 */
public class Frame3D {

    private final Point3d origin = new Point3d();
    private final Vector3d xAxis = new Vector3d(1.0, 0.0, 0.0);
    private final Vector3d yAxis = new Vector3d(0.0, 1.0, 0.0);
    private final Vector3d zAxis = new Vector3d(0.0, 0.0, 1.0);

    /** The world frame: origin at zero, axes along X, Y and Z. */
    public Frame3D() {
    }

    // ---- setting

    public void setOrigin(Tuple3d origin) {
        this.origin.set(origin);
    }

    /**
     * Sets the X and Y axes; the Z axis completes them. The two directions need not be unit or
     * perpendicular: one is kept as given and the other is made perpendicular to it.
     *
     * @param keepY when true the Y direction is kept and X is made perpendicular to it, else X is kept
     * @param reverse when true both given directions are reversed
     * @throws IllegalArgumentException when a direction is zero or the two are parallel
     */
    public void setAxes(Tuple3d x, Tuple3d y, boolean keepY, boolean reverse) {
        Vector3d u = new Vector3d(x);
        Vector3d v = new Vector3d(y);
        if (reverse) {
            u.negate();
            v.negate();
        }
        if (keepY) {
            Vector3d w = orthonormalize(v, u);
            v.normalize();
            set(w, v);
        } else {
            Vector3d w = orthonormalize(u, v);
            u.normalize();
            set(u, w);
        }
    }

    /**
     * Points the Z axis along {@code direction} and turns X and Y with it.
     *
     * @param opposite when true the Z axis points against the direction
     */
    public void setDirection(Tuple3d direction, boolean opposite) {
        Vector3d z = new Vector3d(direction);
        if (z.lengthSquared() == 0.0) {
            throw new IllegalArgumentException("zero direction");
        }
        z.normalize();
        if (opposite) {
            z.negate();
        }
        // keep X if it is not along the new Z, else take Y, then complete
        Vector3d reference = Math.abs(z.dot(xAxis)) < 0.9 ? new Vector3d(xAxis) : new Vector3d(yAxis);
        Vector3d x = orthonormalize(z, reference);
        Vector3d y = new Vector3d();
        y.cross(z, x);
        xAxis.set(x);
        yAxis.set(y);
        zAxis.set(z);
    }

    /** {@link #setDirection}: the axis the frame turns about becomes its Z axis. */
    public void setAxis(Tuple3d axis, boolean opposite) {
        setDirection(axis, opposite);
    }

    public void setAxis(Tuple3f axis, boolean opposite) {
        setDirection(new Vector3d(axis), opposite);
    }

    /** {@code other} made perpendicular to the unit-length-to-be {@code kept}, then of unit length. */
    private static Vector3d orthonormalize(Vector3d kept, Vector3d other) {
        if (kept.lengthSquared() == 0.0 || other.lengthSquared() == 0.0) {
            throw new IllegalArgumentException("zero axis");
        }
        Vector3d k = new Vector3d(kept);
        k.normalize();
        Vector3d w = new Vector3d(other);
        w.scaleAdd(-w.dot(k), k, w);
        if (w.lengthSquared() < 1.0e-24) {
            throw new IllegalArgumentException("parallel axes");
        }
        w.normalize();
        return w;
    }

    private void set(Vector3d x, Vector3d y) {
        xAxis.set(x);
        yAxis.set(y);
        zAxis.cross(x, y);
    }

    // ---- origin

    public Point3d getOrigin() {
        return new Point3d(origin);
    }

    public Point3f getOriginPoint() {
        return new Point3f(origin);
    }

    /** The point the frame is placed at (its origin). */
    public Point3d getBounds() {
        return new Point3d(origin);
    }

    // ---- axes

    /** The tangent: the X axis. */
    public Vector3d getTangent() {
        return new Vector3d(xAxis);
    }

    /** The normal: the Y axis. */
    public Vector3d getNormal() {
        return new Vector3d(yAxis);
    }

    /** The up direction: the Z axis. */
    public Vector3d getUp() {
        return new Vector3d(zAxis);
    }

    /** The axis the frame looks along (a slice's normal): the Z axis. */
    public Vector3d getAxis() {
        return new Vector3d(zAxis);
    }

    public Vector3d getAxisX() {
        return new Vector3d(xAxis);
    }

    public Vector3d getAxisY() {
        return new Vector3d(yAxis);
    }

    public Vector3d getAxisZ() {
        return new Vector3d(zAxis);
    }

    public Vector3d getXDirection() {
        return new Vector3d(xAxis);
    }

    public Vector3d getYDirection() {
        return new Vector3d(yAxis);
    }

    public Vector3d getZDirection() {
        return new Vector3d(zAxis);
    }

    /** The end of the unit X axis, relative to the origin. */
    public Vector3d getXEnd() {
        return new Vector3d(xAxis);
    }

    public Vector3d getYEnd() {
        return new Vector3d(yAxis);
    }

    public Vector3d getZEnd() {
        return new Vector3d(zAxis);
    }

    public Vector3f getXAxis() {
        return new Vector3f(xAxis);
    }

    public Vector3f getYAxis() {
        return new Vector3f(yAxis);
    }

    public Vector3f getZAxis() {
        return new Vector3f(zAxis);
    }

    // ---- coordinates

    /** How far {@code p} lies ahead of the origin along the tangent (X). */
    public double alongTrack(Tuple3d p) {
        return Geometry2.dot(Geometry2.difference(origin, p), xAxis);
    }

    /** How far {@code p} lies from the origin across the track, along the normal (Y). */
    public double acrossTrack(Tuple3d p) {
        return Geometry2.dot(Geometry2.difference(origin, p), yAxis);
    }

    /** The local coordinates of the world point {@code p}. */
    public Point3d toLocal(Tuple3d p) {
        Vector3d d = Geometry2.difference(origin, p);
        return new Point3d(d.dot(xAxis), d.dot(yAxis), d.dot(zAxis));
    }

    /** The world point at local coordinates {@code (u, v, w)}. */
    public Point3d pointAt(double u, double v, double w) {
        return new Point3d(globalX(u, v, w), globalY(u, v, w), globalZ(u, v, w));
    }

    public double globalX(double u, double v, double w) {
        return origin.x + u * xAxis.x + v * yAxis.x + w * zAxis.x;
    }

    public double globalY(double u, double v, double w) {
        return origin.y + u * xAxis.y + v * yAxis.y + w * zAxis.y;
    }

    public double globalZ(double u, double v, double w) {
        return origin.z + u * xAxis.z + v * yAxis.z + w * zAxis.z;
    }

    @Override
    public String toString() {
        return "Frame3D[origin=" + origin + ", x=" + xAxis + ", y=" + yAxis + ", z=" + zAxis + "]";
    }

    /**
     * Turns the axes to the columns of a rotation (X, Y, Z); the origin stays.
     *
     * @param inverse when true the rows are taken instead (the inverse rotation)
     */
    public void setRotation(Matrix3d rotation, boolean inverse) {
        Matrix3d m = new Matrix3d(rotation);
        if (inverse) {
            m.transpose();
        }
        m.getColumn(0, xAxis);
        m.getColumn(1, yAxis);
        m.getColumn(2, zAxis);
    }

    /** The frame as a transform: from its own coordinates (axes X, Y, Z, origin) to the world's. */
    public Matrix4d getMatrix() {
        Vector3d x = getAxisX();
        Vector3d y = getAxisY();
        Vector3d z = getAxisZ();
        Point3d o = getOrigin();
        return new Matrix4d(x.x, y.x, z.x, o.x, x.y, y.y, z.y, o.y, x.z, y.z, z.z, o.z, 0, 0, 0, 1);
    }

    // ---- scene items

    private String label;

    /** A copy of a frame. */
    public Frame3D(Frame3D other) {
        if (other != null) {
            origin.set(other.origin);
            xAxis.set(other.xAxis);
            yAxis.set(other.yAxis);
            zAxis.set(other.zAxis);
            label = other.label;
        }
    }

    /** The frame of a transform: its first three columns as axes, its translation as origin. */
    public Frame3D(Matrix4d m) {
        xAxis.set(m.m00, m.m10, m.m20);
        yAxis.set(m.m01, m.m11, m.m21);
        zAxis.set(m.m02, m.m12, m.m22);
        origin.set(m.m03, m.m13, m.m23);
    }

    /** Moves the origin (the axes stay). */
    public void setTranslation(Tuple3d origin) {
        setOrigin(origin);
    }

    public void setLabel(String label) {
        this.label = label;
    }

    /** The frame's label, or null. */
    public String getName() {
        return label;
    }

    /** A frame with the axes of a transform, placed at a point. */
    public Frame3D withMatrix(Matrix4d m, Tuple3d at) {
        Frame3D f = new Frame3D(m);
        f.setOrigin(at);
        f.label = label;
        return f;
    }

    /** The distance along the Z axis from the origin to the plane through a point normal to Z. */
    public double measure(Tuple3d p) {
        return toLocal(p).z;
    }

    // ---- grid: a frame can carry a grid of square cells in its X-Y plane, cell 0, 0 at the origin

    private double gridSpacing = 1.0;
    private int gridWidth;
    private int gridHeight;
    private double gridLimit = Double.POSITIVE_INFINITY;

    /**
     * Gives the frame a grid.
     *
     * @param spacing the size of a cell
     * @param width the number of cells along X
     * @param height the number of cells along Y
     * @param limit the farthest a cell may lie from the origin
     */
    public void setGrid(double spacing, int width, int height, double limit) {
        gridSpacing = spacing;
        gridWidth = width;
        gridHeight = height;
        gridLimit = limit;
    }

    /** The grid's reference point, where a search on it starts: the origin, in world coordinates. */
    public Point3d getScale() {
        return new Point3d(origin);
    }

    /** The size of a grid cell. */
    public double getSpacing() {
        return gridSpacing;
    }

    public int getWidth() {
        return gridWidth;
    }

    public int getHeight() {
        return gridHeight;
    }

    /** The farthest a grid cell may lie from the origin. */
    public double getLimit() {
        return gridLimit;
    }

    /** The local X of a world point. */
    public double toU(double x, double y, double z) {
        return toLocal(new Point3d(x, y, z)).x;
    }

    /** The local Y of a world point. */
    public double toV(double x, double y, double z) {
        return toLocal(new Point3d(x, y, z)).y;
    }

    /** The world point at local coordinates {@code (u, v, w)}. */
    public Point3d fromUV(double u, double v, double w) {
        return pointAt(u, v, w);
    }

    // ---- the surface items' outlines (CurvedSurfaceShape, PlanarQuad)

    /**
     * The corners of a rectangle of the given size centred on the local point (u, v, w) in the frame's
     * X-Y plane, in world coordinates, counter-clockwise from (-X, -Y).
     */
    public List<Point3f> rectangleCorners(double u, double v, double w, double width, double height) {
        List<Point3f> corners = new ArrayList<>(4);
        double[][] signs = { { -1, -1 }, { 1, -1 }, { 1, 1 }, { -1, 1 } };
        for (double[] s : signs) {
            corners.add(new Point3f(pointAt(u + s[0] * width / 2.0, v + s[1] * height / 2.0, w)));
        }
        return corners;
    }

    /** A world direction (x, y, z) in the frame's axes. */
    public Vector3d toLocal(double x, double y, double z) {
        return new Vector3d(x * xAxis.x + y * xAxis.y + z * xAxis.z, x * yAxis.x + y * yAxis.y + z * yAxis.z,
                x * zAxis.x + y * zAxis.y + z * zAxis.z);
    }

    /** Turns the frame into its inverse: the world seen from the frame. */
    public void invert() {
        Matrix4d m = getMatrix();
        m.invert();
        xAxis.set(m.m00, m.m10, m.m20);
        yAxis.set(m.m01, m.m11, m.m21);
        zAxis.set(m.m02, m.m12, m.m22);
        origin.set(m.m03, m.m13, m.m23);
    }

    // ----

    /** The world direction of the local vector (u, v, w). */
    public Vector3d toGlobalVector(double u, double v, double w) {
        return new Vector3d(u * xAxis.x + v * yAxis.x + w * zAxis.x, u * xAxis.y + v * yAxis.y + w * zAxis.y,
                u * xAxis.z + v * yAxis.z + w * zAxis.z);
    }

    /** The length of a world vector measured in the frame (its axes are of unit length: the plain length). */
    public double lengthOf(double x, double y, double z) {
        return toLocal(x, y, z).length();
    }

    /**
     * Whether another frame lies on this frame's plane: its Z parallel within {@code angle} radians and its
     * origin within {@code distance} of the plane.
     */
    public boolean isAligned(Frame3D other, double angle, double distance) {
        double cos = Math.abs(zAxis.dot(other.zAxis)) / (zAxis.length() * other.zAxis.length());
        return Math.acos(Math.min(1.0, cos)) <= angle && Math.abs(toLocal(other.origin).z) <= distance;
    }

    // ---- local coordinates

    /** The local X coordinate of a world point. */
    public double localX(double x, double y, double z) {
        return (x - origin.x) * xAxis.x + (y - origin.y) * xAxis.y + (z - origin.z) * xAxis.z;
    }

    public double localY(double x, double y, double z) {
        return (x - origin.x) * yAxis.x + (y - origin.y) * yAxis.y + (z - origin.z) * yAxis.z;
    }

    public double localZ(double x, double y, double z) {
        return (x - origin.x) * zAxis.x + (y - origin.y) * zAxis.y + (z - origin.z) * zAxis.z;
    }

    public double localX(Tuple3d p) {
        return localX(p.x, p.y, p.z);
    }

    public double localY(Tuple3d p) {
        return localY(p.x, p.y, p.z);
    }

    public double localZ(Tuple3d p) {
        return localZ(p.x, p.y, p.z);
    }

    /** How far a world point lies ahead of the origin along the Z axis (the frame's axis). */
    public double depthOf(double x, double y, double z) {
        return localZ(x, y, z);
    }

    /**
     * The four corners (world coordinates) of a rectangle across the Z axis: centred on local
     * {@code (u, v)} at depth {@code w}, {@code width} along X and {@code height} along Y, in turn.
     */
    public List<Point3d> boxPoints(double u, double v, double w, double width, double height) {
        List<Point3d> corners = new ArrayList<>();
        corners.add(pointAt(u - 0.5 * width, v - 0.5 * height, w));
        corners.add(pointAt(u + 0.5 * width, v - 0.5 * height, w));
        corners.add(pointAt(u + 0.5 * width, v + 0.5 * height, w));
        corners.add(pointAt(u - 0.5 * width, v + 0.5 * height, w));
        return corners;
    }

    // ---- extruded polygons: the base plane (Y the normal) and the side faces

    /** Takes another frame's origin and axes. */
    public void set(Frame3D other) {
        origin.set(other.origin);
        xAxis.set(other.xAxis);
        yAxis.set(other.yAxis);
        zAxis.set(other.zAxis);
    }

    public void setOrigin(Tuple3f origin) {
        this.origin.set(origin.x, origin.y, origin.z);
    }

    /** {@link #setAxes(Tuple3d, Tuple3d, boolean, boolean)} for single-precision directions. */
    public void setAxes(Tuple3f x, Tuple3f y, boolean keepY, boolean reverse) {
        setAxes(new Vector3d(x), new Vector3d(y), keepY, reverse);
    }

    /** The signed distance of a point from the frame's XZ plane, along the normal (the Y axis). */
    public double signedDistance(double x, double y, double z) {
        return localY(x, y, z);
    }

    /**
     * Where a ray meets the rectangle {@code width} by {@code height} centred at the origin in the frame's
     * XY plane (width along X), or null.
     *
     * @param frontOnly whether only a ray against the Z axis (the face's outside) hits
     */
    public PickResult intersect(Point3d rayOrigin, Vector3d rayDirection, boolean frontOnly, double width, float height) {
        double denominator = rayDirection.dot(zAxis);
        if (Math.abs(denominator) < 1.0e-12 || (frontOnly && denominator > 0)) {
            return null;
        }
        Vector3d toPlane = new Vector3d();
        toPlane.sub(origin, rayOrigin);
        double t = toPlane.dot(zAxis) / denominator;
        if (t < 0) {
            return null;
        }
        Point3d hit = new Point3d(rayDirection);
        hit.scaleAdd(t, rayOrigin);
        if (Math.abs(localX(hit)) > width / 2 || Math.abs(localY(hit)) > Math.abs(height) / 2) {
            return null;
        }
        PickResult result = new PickResult(new PickResult.Hit(hit, t * rayDirection.length()));
        result.setPoint(hit);
        result.setFaceNormal(new Vector3f(zAxis));
        return result;
    }

    /** A point of the frame's X-Y plane: its origin. */
    public Point3d planePoint() {
        return getOrigin();
    }

    /** The normal of the frame's X-Y plane: its Z axis. */
    public Vector3d planeNormal() {
        return getAxisZ();
    }
}
