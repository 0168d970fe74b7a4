package unnamed;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.jogamp.vecmath.Point3d;
import org.jogamp.vecmath.Vector3d;
import java.io.IOException;

/**
 * The grouping of a slice's points into clusters. The points of a slice, given in its plane
 * ({@link PlanePoint}s), are sorted into square cells; touching occupied cells make one cluster.
 * A circle is fitted to each cluster ({@link #createSlices}): the ones that fit well become
 * {@link ContourSlice}s. Slices of neighbouring planes are chained into cylinders
 * ({@link #groupChains}).
 */
public class Clusterer {

    /** The slices made by {@link #slice}. */
    public List<ContourSlice> slices;

    private final Frame3D frame;
    private final String name;
    private final List<Constraint> points;
    private final List<Integer> indices;
    private final double tolerance;
    private final double minRadius;
    private final double maxRadius;
    private final int minPoints;
    private final Path debugDir;
    private final List<List<Integer>> clusters = new ArrayList<>();

    private Clusterer(Frame3D frame, String name, List<Constraint> points, List<Integer> indices, double tolerance,
            double minRadius, double maxRadius, int minPoints, Path debugDir) {
        this.frame = frame;
        this.name = name;
        this.points = points;
        this.indices = indices;
        this.tolerance = tolerance;
        this.minRadius = minRadius;
        this.maxRadius = maxRadius;
        this.minPoints = minPoints;
        this.debugDir = debugDir;
    }

    /**
     * Clusters the points of a slice.
     *
     * @param frame the slice's frame (its plane is the frame's X-Y plane)
     * @param width the width of the slice (along X): points farther than half of it are left out
     * @param height the height of the slice (along Y)
     * @param points the points, in the plane's coordinates
     * @param indices the index of each point in the caller's list (kept with the slices), or null
     * @param linkDistance the size of a cell: points about this near are in one cluster
     * @param margin unused (the points are already in the slice)
     * @param gap unused (the points are already in the slice)
     * @param debugDir where the clusters are written (one "cluster points x y" line a cluster), or null
     * @param name the slice's name (its trace file and its slices' owner)
     * @param quiet whether nothing is logged
     * @param filter unused
     * @param tolerance the largest root-mean-square distance of a cluster's points from its circle
     * @param minRadius the smallest radius of a circle
     * @param maxRadius the largest radius of a circle
     * @param minPoints the fewest points of a cluster
     * @return the clusters, or null when there are no points
     */
    public static Clusterer build(Frame3D frame, double width, double height, List<Constraint> points,
            List<Integer> indices, double linkDistance, double margin, double gap, Path debugDir, String name,
            boolean quiet, Object filter, double tolerance, double minRadius, double maxRadius, int minPoints) {
        if (points == null || points.isEmpty() || linkDistance <= 0.0) {
            return null;
        }
        Clusterer clusterer = new Clusterer(frame, name, points, indices, tolerance, minRadius, maxRadius, minPoints,
                debugDir);
        Map<Long, List<Integer>> cells = new HashMap<>();
        for (int i = 0; i < points.size(); i++) {
            Constraint p = points.get(i);
            if (Math.abs(p.getX()) > 0.5 * width || Math.abs(p.getY()) > 0.5 * height) {
                continue;
            }
            cells.computeIfAbsent(key(cell(p.getX(), linkDistance), cell(p.getY(), linkDistance)),
                    k -> new ArrayList<>()).add(i);
        }
        Map<Long, Boolean> seen = new HashMap<>();
        for (Long start : cells.keySet()) {
            if (seen.containsKey(start)) {
                continue;
            }
            List<Integer> cluster = new ArrayList<>();
            List<Long> stack = new ArrayList<>();
            stack.add(start);
            seen.put(start, Boolean.TRUE);
            while (!stack.isEmpty()) {
                long k = stack.remove(stack.size() - 1);
                cluster.addAll(cells.get(k));
                int ci = (int) (k >> 32);
                int cj = (int) k;
                for (int di = -1; di <= 1; di++) {
                    for (int dj = -1; dj <= 1; dj++) {
                        long next = key(ci + di, cj + dj);
                        if (cells.containsKey(next) && !seen.containsKey(next)) {
                            seen.put(next, Boolean.TRUE);
                            stack.add(next);
                        }
                    }
                }
            }
            if (cluster.size() >= Math.max(3, minPoints)) {
                clusterer.clusters.add(cluster);
            }
        }
        if (!quiet) {
            Log.LOGGER.debug("{}: {} points, {} clusters", name, points.size(), clusterer.clusters.size());
        }
        clusterer.write();
        return clusterer;
    }

    /**
     * Slices points: takes those within half a thickness of the frame's X-Y plane, clusters them
     * ({@link #build}) and fits their circles ({@link #createSlices}) into {@link #slices}.
     *
     * @param config unused (the points are taken as given)
     * @param points the points, in world coordinates
     * @param thickness the thickness of the slice
     * @return the clusters with their slices, or null when no point lies in the slice
     */
    public static Clusterer slice(Frame3D frame, double width, double height, Config config,
            List<Constraint> points, double linkDistance, double margin, double gap, Path debugDir, String name,
            boolean quiet, Object filter, double tolerance, double thickness, double minRadius, double maxRadius,
            int minPoints) {
        if (points == null) {
            return null;
        }
        Point3d origin = frame.getOrigin();
        Vector3d x = frame.getAxisX();
        Vector3d y = frame.getAxisY();
        Vector3d z = frame.getAxisZ();
        SliceSeed seed = new SliceSeed();
        seed.name = name;
        seed.frame = frame;
        seed.points = new ArrayList<>();
        seed.indices = new ArrayList<>();
        for (int i = 0; i < points.size(); i++) {
            Constraint p = points.get(i);
            double dx = p.getX() - origin.x;
            double dy = p.getY() - origin.y;
            double dz = p.getZ() - origin.z;
            if (Math.abs(dx * z.x + dy * z.y + dz * z.z) > 0.5 * thickness) {
                continue;
            }
            seed.points.add(new PlanePoint(dx * x.x + dy * x.y + dz * x.z, dx * y.x + dy * y.y + dz * y.z));
            seed.indices.add(i);
        }
        seed.group = build(frame, width, height, seed.points, seed.indices, linkDistance, margin, gap, debugDir, name,
                quiet, filter, tolerance, minRadius, maxRadius, minPoints);
        if (seed.group != null) {
            seed.group.slices = seed.group.createSlices(true, null, null, 0.0);
        }
        return seed.group;
    }

    /**
     * Fits a circle to each cluster (least squares) and keeps those within the radii whose points
     * lie within the tolerance of it.
     *
     * @param circles whether circles are fitted (else each cluster's centroid with radius 0)
     * @param axis a line's direction: when given with {@code axisPoint}, only the slices whose centre
     *        lies within {@code maxDistance} of that line are kept
     * @param axisPoint a point of that line, or null
     * @param maxDistance how far from the line a centre may lie
     * @return the slices (none may be)
     */
    public List<ContourSlice> createSlices(boolean circles, Vector3d axis, Point3d axisPoint, double maxDistance) {
        List<ContourSlice> result = new ArrayList<>();
        for (List<Integer> cluster : clusters) {
            double[] circle = circles ? fitCircle(cluster) : centroid(cluster);
            if (circle == null) {
                continue;
            }
            if (circles && (circle[2] < minRadius || circle[2] > maxRadius || circle[3] > tolerance)) {
                continue;
            }
            ContourSlice slice = new ContourSlice();
            slice.setFrame(frame);
            slice.offsetX = circle[0];
            slice.offsetY = circle[1];
            slice.weight = circle[2];
            slice.depth = circle[3];
            slice.owner = new SliceOwner(name);
            slice.tag = cluster.size();
            slice.segmentIndices = new ArrayList<>();
            for (Integer i : cluster) {
                slice.segmentIndices.add(indices != null ? indices.get(i) : i);
            }
            if (axis != null && axisPoint != null) {
                Point3d centre = slice.getPoint();
                Vector3d d = new Vector3d(axis);
                if (d.lengthSquared() > 0.0) {
                    d.normalize();
                    Vector3d off = Geometry2.difference(axisPoint, centre);
                    Vector3d across = new Vector3d();
                    across.cross(off, d);
                    if (across.length() > maxDistance) {
                        continue;
                    }
                }
            }
            result.add(slice);
        }
        return result;
    }

    /** {centre x, centre y, 0, rms distance to the centre}. */
    private double[] centroid(List<Integer> cluster) {
        double sx = 0.0;
        double sy = 0.0;
        for (Integer i : cluster) {
            sx += points.get(i).getX();
            sy += points.get(i).getY();
        }
        return new double[] {sx / cluster.size(), sy / cluster.size(), 0.0, 0.0};
    }

    /**
     * The least-squares circle of a cluster (algebraic fit of x^2 + y^2 + Dx + Ey + F = 0, about the
     * cluster's centroid): {centre x, centre y, radius, rms distance of the points from the circle},
     * or null when the points lie on a line.
     */
    private double[] fitCircle(List<Integer> cluster) {
        double[] c = centroid(cluster);
        double suu = 0, suv = 0, svv = 0, suuu = 0, svvv = 0, suvv = 0, svuu = 0;
        for (Integer i : cluster) {
            double u = points.get(i).getX() - c[0];
            double v = points.get(i).getY() - c[1];
            suu += u * u;
            suv += u * v;
            svv += v * v;
            suuu += u * u * u;
            svvv += v * v * v;
            suvv += u * v * v;
            svuu += v * u * u;
        }
        double det = suu * svv - suv * suv;
        if (Math.abs(det) < 1e-30) {
            return null;
        }
        double bu = 0.5 * (suuu + suvv);
        double bv = 0.5 * (svvv + svuu);
        double uc = (bu * svv - bv * suv) / det;
        double vc = (suu * bv - suv * bu) / det;
        double radius = Math.sqrt(uc * uc + vc * vc + (suu + svv) / cluster.size());
        double cx = c[0] + uc;
        double cy = c[1] + vc;
        double sum = 0.0;
        for (Integer i : cluster) {
            double d = Math.hypot(points.get(i).getX() - cx, points.get(i).getY() - cy) - radius;
            sum += d * d;
        }
        return new double[] {cx, cy, radius, Math.sqrt(sum / cluster.size())};
    }

    /** Writes the clusters to "<name>.txt" in the trace folder: its number, size and centroid a line. */
    private void write() {
        if (debugDir == null || name == null) {
            return;
        }
        StringBuilder text = new StringBuilder();
        for (int n = 0; n < clusters.size(); n++) {
            double[] c = centroid(clusters.get(n));
            text.append(String.format(Locale.US, "%d %d %.4f %.4f%n", n, clusters.get(n).size(), c[0], c[1]));
        }
        try {
            Files.createDirectories(debugDir);
            Files.writeString(debugDir.resolve(name + ".txt"), text);
        } catch (IOException e) {
            Log.LOGGER.warn("Cannot write {}: {}", name, e.getMessage());
        }
    }

    private static int cell(double v, double size) {
        return (int) Math.floor(v / size);
    }

    private static long key(int i, int j) {
        return ((long) i << 32) | (j & 0xFFFFFFFFL);
    }

    /**
     * Chains the slices of consecutive planes into groups: a slice joins the chain whose last slice
     * lies within {@code maxGap} of it, whose radius differs by at most the tolerance (a share of the
     * radius) and, once the chain has a direction, whose centre lies within the tolerance (as a share
     * of the radius, at least a millimetre) of the chain's line.
     *
     * @param planes the slices of each plane, in the order of the planes (a plane may have none)
     * @param tolerance the share of the radius two linked slices may differ by
     * @param maxGap how far apart two linked slices may lie
     * @param sorted whether the groups are sorted longest first
     * @param dropSingles whether groups of one slice are left out
     * @return the groups, each in the order of the planes
     */
    public static List<List<ContourSlice>> groupChains(List<List<ContourSlice>> planes, double tolerance,
            double maxGap, boolean sorted, boolean dropSingles) {
        List<List<ContourSlice>> chains = new ArrayList<>();
        if (planes == null) {
            return chains;
        }
        for (List<ContourSlice> plane : planes) {
            if (plane == null) {
                continue;
            }
            List<List<ContourSlice>> extended = new ArrayList<>();
            for (ContourSlice slice : plane) {
                List<ContourSlice> best = null;
                double bestDistance = Double.POSITIVE_INFINITY;
                for (List<ContourSlice> chain : chains) {
                    if (extended.contains(chain)) {
                        continue;
                    }
                    double d = linkDistance(chain, slice, tolerance, maxGap);
                    if (d < bestDistance) {
                        bestDistance = d;
                        best = chain;
                    }
                }
                if (best == null) {
                    best = new ArrayList<>();
                    chains.add(best);
                }
                best.add(slice);
                extended.add(best);
            }
        }
        List<List<ContourSlice>> result = new ArrayList<>();
        for (List<ContourSlice> chain : chains) {
            if (!dropSingles || chain.size() > 1) {
                result.add(chain);
            }
        }
        if (sorted) {
            result.sort((a, b) -> Integer.compare(b.size(), a.size()));
        }
        return result;
    }

    /** How far a slice lies from the end of a chain, or infinity when it does not continue it. */
    private static double linkDistance(List<ContourSlice> chain, ContourSlice slice, double tolerance,
            double maxGap) {
        ContourSlice last = chain.get(chain.size() - 1);
        Point3d p = slice.getPoint();
        Point3d q = last.getPoint();
        double gap = p.distance(q);
        double radius = Math.max(last.weight, slice.weight);
        if (gap > maxGap || Math.abs(slice.weight - last.weight) > tolerance * radius) {
            return Double.POSITIVE_INFINITY;
        }
        Vector3d axis = last.getFrame() != null ? last.getFrame().getAxis() : null;
        if (chain.size() > 1) {
            axis = Geometry2.toTarget(chain.get(0).getPoint(), q);
        }
        if (axis != null && axis.lengthSquared() > 0.0) {
            Vector3d off = Geometry2.difference(q, p);
            Vector3d across = new Vector3d();
            across.cross(off, axis);
            if (across.length() > Math.max(0.001, tolerance * radius)) {
                return Double.POSITIVE_INFINITY;
            }
        }
        return gap;
    }

    /**
     * The longest run of slices that chain (see {@link #groupChains}) among the slices of a probe
     * (one a seed; missing ones are null).
     *
     * @return the indices of the run's slices, in order, or null when no slice was found
     */
    public static List<Integer> findChain(ContourSlice[] found) {
        if (found == null) {
            return null;
        }
        List<Integer> best = null;
        List<Integer> run = new ArrayList<>();
        for (int i = 0; i < found.length; i++) {
            if (found[i] == null || !run.isEmpty()
                    && !Probe.matchesRadius(found[i].weight, found[run.get(run.size() - 1)].weight)) {
                best = longer(best, run);
                run = new ArrayList<>();
            }
            if (found[i] != null) {
                run.add(i);
            }
        }
        best = longer(best, run);
        return best;
    }

    private static List<Integer> longer(List<Integer> best, List<Integer> run) {
        return run.isEmpty() || best != null && best.size() >= run.size() ? best : run;
    }

    /**
     * The two ends of the longest chain of slices (see {@link #groupChains}).
     *
     * @param planes the slices of each plane, in order
     * @param tolerance the share of the radius linked slices may differ by (0 for the default)
     * @param maxGap how far apart linked slices may lie (0 for any distance)
     * @return {first centre, last centre}, or null when no two slices chain
     */
    public static Point3d[] findExtremes(List<List<ContourSlice>> planes, double tolerance, double maxGap,
            boolean sorted, boolean dropSingles) {
        List<List<ContourSlice>> groups = groupChains(planes,
                tolerance > 0.0 ? tolerance : MathConstants.CHAIN_TOLERANCE,
                maxGap > 0.0 ? maxGap : Double.POSITIVE_INFINITY, true, dropSingles);
        if (CollectionUtil.isEmpty((Collection) groups)) {
            return null;
        }
        List<ContourSlice> longest = groups.get(0);
        return new Point3d[] {longest.get(0).getPoint(), longest.get(longest.size() - 1).getPoint()};
    }
}
