package unnamed;

import java.util.List;

import org.jogamp.vecmath.Point3d;
import org.jogamp.vecmath.Vector3d;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The cylinder model of a path search: five parameters, the axis direction as its polar angle
 * from +Z and its azimuth ({@link Projections}), the axis's point nearest the origin as its two
 * coordinates along the axes {@link Projections#project(double, double, double)} completes the
 * direction with, and the radius (index 4). A point's residual is its distance from the axis less
 * the radius.
 */
public class Projection extends RouteBase implements Base {

    /** The model's type, as items store it. */
    public static final int TYPE_ID = 100005;

    /** The step of the numerical derivatives. */
    private static final double STEP = 1e-7;

    public Projection() {
        initParams(5);
    }

    @Override
    public int getTypeId() {
        return TYPE_ID;
    }

    /** The parameters of the cylinder along the segment from {@code start} to {@code end}. */
    public static double[] initialParams(Point3d start, Point3d end, double radius) {
        Vector3d d = Geometry2.difference(start, end);
        double[] frame = Projections.project(d.x, d.y, d.z);
        double s = start.x * frame[4] + start.y * frame[5] + start.z * frame[6];
        double t = start.x * frame[8] + start.y * frame[9] + start.z * frame[10];
        return new double[] {frame[16], frame[17], s, t, radius};
    }

    /** The unit direction of the axis of parameters. */
    public static Vector3d axisDirection(double[] params) {
        double[] d = Projections.project(params[0], params[1]);
        return new Vector3d(d[0], d[1], d[2]);
    }

    /** The point of the axis of parameters nearest the origin. */
    public static Point3d axisPoint(double[] params) {
        double[] d = Projections.project(params[0], params[1]);
        double[] frame = Projections.project(d[0], d[1], d[2]);
        return new Point3d(params[2] * frame[4] + params[3] * frame[8], params[2] * frame[5] + params[3] * frame[9],
                params[2] * frame[6] + params[3] * frame[10]);
    }

    @Override
    public double[] toPoint(double[] params) {
        Point3d p = axisPoint(params);
        return new double[] {p.x, p.y, p.z};
    }

    @Override
    public double distanceTo(double x, double y, double z, double[] params, double[] data) {
        Point3d a = axisPoint(params);
        Vector3d d = axisDirection(params);
        return lineDistance(x - a.x, y - a.y, z - a.z, d.x, d.y, d.z);
    }

    @Override
    public double residual(double x, double y, double z, double[] params, double[] data, double distance) {
        return distance - params[4];
    }

    @Override
    public double partialDerivative(int paramIndex, double x, double y, double z, double[] params, double[] data,
            double distance) {
        if (paramIndex == 4) {
            return -1.0;
        }
        double[] moved = params.clone();
        moved[paramIndex] += STEP;
        double ahead = distanceTo(x, y, z, moved, data);
        moved[paramIndex] = params[paramIndex] - STEP;
        double behind = distanceTo(x, y, z, moved, data);
        return (ahead - behind) / (2.0 * STEP);
    }

    /**
     * How far a point lies off the surface of the cylinder of radius {@code radius} whose axis runs
     * through {@code a} and {@code b} (negative inside).
     */
    public static double axisDistance(double px, double py, double pz, double ax, double ay, double az, double bx,
            double by, double bz, double radius) {
        double dx = bx - ax;
        double dy = by - ay;
        double dz = bz - az;
        double length = Math.sqrt(dx * dx + dy * dy + dz * dz);
        if (length == 0.0) {
            return Geometry2.distance(px, py, pz, ax, ay, az) - radius;
        }
        return lineDistance(px - ax, py - ay, pz - az, dx / length, dy / length, dz / length) - radius;
    }

    /**
     * How far each point lies off the surface of a cylinder (negative inside): its axis runs through
     * {@code (x, y, z)} along the direction of polar angle {@code theta} and azimuth {@code phi}.
     * Points lying before {@code start} along the axis get NaN.
     */
    public static double[] radialDistances(List<? extends Constraint> points, double x, double y, double z,
            double theta, double phi, double start, double radius) {
        double[] d = Projections.project(theta, phi);
        double[] result = new double[points.size()];
        for (int i = 0; i < result.length; i++) {
            Constraint c = points.get(i);
            double vx = c.getX() - x;
            double vy = c.getY() - y;
            double vz = c.getZ() - z;
            double along = vx * d[0] + vy * d[1] + vz * d[2];
            result[i] = along < start ? Double.NaN : lineDistance(vx, vy, vz, d[0], d[1], d[2]) - radius;
        }
        return result;
    }

    /** The length of the part of (vx, vy, vz) across the unit direction (dx, dy, dz). */
    private static double lineDistance(double vx, double vy, double vz, double dx, double dy, double dz) {
        double cx = vy * dz - vz * dy;
        double cy = vz * dx - vx * dz;
        double cz = vx * dy - vy * dx;
        return Math.sqrt(cx * cx + cy * cy + cz * cz);
    }

    // ---- a projection as a kind of image ({@link Base}): the projected images an archive keeps

    /* The projection kinds made so far, by file name: one object per kind, so that kinds compare by identity. */
    private static final Map<String, Projection> KINDS = new ConcurrentHashMap<>();

    /** The kinds of projected image an archive keeps: R, T, S and Q, each with its alpha channel, in colour. */
    public static final Base TYPE_R = kind("R", true, ColorMode.COLOR);
    public static final Base TYPE_T = kind("T", true, ColorMode.COLOR);
    public static final Base TYPE_S = kind("S", true, ColorMode.COLOR);
    public static final Base TYPE_Q = kind("Q", true, ColorMode.COLOR);

    /* The kind's name (null for a cylinder model), whether its images keep their alpha channel, and their colours. */
    private String kindName;
    private boolean alpha = true;
    private ColorMode colorMode = ColorMode.COLOR;

    private static Projection kind(String name, boolean alpha, ColorMode mode) {
        Projection made = new Projection();
        made.kindName = name;
        made.alpha = alpha;
        made.colorMode = mode;
        return KINDS.computeIfAbsent(made.toString(), key -> made);
    }

    /**
     * The projection kind of a name ({@code R}, {@code T}, {@code S} or {@code Q}, case ignored), with its
     * alpha channel, in colour.
     *
     * @return the kind, or null for another name.
     */
    public static Projection forName(String name) {
        Projection found = name == null ? null : KINDS.get(name.trim().toUpperCase(Locale.ROOT));
        return found;
    }

    @Override
    public ColorMode getColorMode() {
        return colorMode;
    }

    @Override
    public boolean isPointer() {
        return colorMode == ColorMode.DEPTH;
    }

    @Override
    public Base withPointer(boolean pointer) {
        return withFlag(pointer ? ColorMode.DEPTH : ColorMode.COLOR);
    }

    @Override
    public Base togglePointer() {
        return withPointer(!isPointer());
    }

    /** A projection has one colour image: itself. */
    @Override
    public Base toggleColor() {
        return this;
    }

    /** This kind with or without its alpha channel (a cylinder model is no kind: itself). */
    @Override
    public Base withAlpha(boolean withAlpha) {
        return kindName == null ? this : kind(kindName, withAlpha, colorMode);
    }

    /** This kind in other colours, e.g. its depth map (a cylinder model is no kind: itself). */
    @Override
    public Base withFlag(ColorMode mode) {
        return kindName == null ? this : kind(kindName, alpha, mode);
    }

    /**
     * A kind's name as its files take it: the name, {@code .opaque} without alpha channel, {@code .depth}
     * or {@code .gray} for those colours (e.g. {@code R.opaque.depth}); a cylinder model describes its fit.
     */
    @Override
    public String toString() {
        if (kindName == null) {
            return super.toString();
        }
        return kindName + (alpha ? "" : ".opaque")
                + (colorMode == ColorMode.COLOR ? "" : "." + colorMode.name().toLowerCase(Locale.ROOT));
    }
}
