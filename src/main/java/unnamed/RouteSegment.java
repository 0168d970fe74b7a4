package unnamed;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.jogamp.vecmath.Point3d;

/**
 * A region of free cells a route search grows on a grid (a {@link Frame3D} carrying a grid): from a
 * start cell it takes every cell it can reach without crossing a cell an obstacle's points fill, within
 * the grid's limit. The region's bounds (in cells) and its border sides ({@link EdgeSolver}) are what
 * the search goes on with.
 */
public class RouteSegment {

    private final short startU;
    private final short startV;
    private final short channel;
    private final float cellSize;
    private final float slab;
    private final float stride;
    private final Frame3D graph;
    private double limit = Double.POSITIVE_INFINITY;
    private final List<Point3d> points = new ArrayList<>();
    private final List<EdgeSolver> contours = new ArrayList<>();
    private Box2 bounds;
    private boolean complete;

    /**
     * @param u the start cell
     * @param v the start cell
     * @param channel the type of what the segment makes
     * @param e the size of a cell
     * @param step how far off the grid's plane an obstacle point may lie and still fill its cell
     * @param stride the sampling step along a cell (kept for the caller)
     * @param graph the grid
     */
    public RouteSegment(short u, short v, short channel, float e, float step, float stride, Frame3D graph) {
        this.startU = u;
        this.startV = v;
        this.channel = channel;
        this.cellSize = e;
        this.slab = step;
        this.stride = stride;
        this.graph = graph;
    }

    /** The farthest a cell may lie from the start (in metres). */
    public void setLimit(double limit) {
        this.limit = limit;
    }

    /** The centres of the region's cells (world coordinates); empty before {@link #extend}. */
    public List<Point3d> getPoints() {
        return points;
    }

    /** The grid the segment grows on. */
    public Frame3D getOwner() {
        return graph;
    }

    /** The region's bounds in cells (null before it has grown). */
    public Box2 getBounds() {
        return bounds;
    }

    /** The region's border sides. */
    public List<EdgeSolver> getContours() {
        return contours;
    }

    public boolean isComplete() {
        return complete;
    }

    /** The centre of the start cell, in world coordinates. */
    public Point3d getStart() {
        return graph.fromUV(startU * cellSize, startV * cellSize, 0.0);
    }

    /** Takes the segment out of a map of segments. */
    public void removeFrom(Map segments) {
        segments.values().removeIf(s -> s == this);
    }

    /** The border side of the cell nearest to cell {@code (u, v)} (null when the region has none). */
    public EdgeSolver findEdge(short u, short v) {
        EdgeSolver best = null;
        double bestDistance = Double.POSITIVE_INFINITY;
        for (EdgeSolver edge : contours) {
            double du = edge.cellU - u;
            double dv = edge.cellV - v;
            double d = du * du + dv * dv;
            if (d < bestDistance) {
                bestDistance = d;
                best = edge;
            }
        }
        return best;
    }

    /**
     * Grows the region from the start cell.
     *
     * @param obstacles what fills cells
     * @param config the configuration the obstacles' points are given in (world when null)
     * @return whether the region grew (false when the start cell is filled)
     */
    public boolean extend(List<Obstacle> obstacles, Config config, int level, List<Waypoint> waypoints, boolean deep,
            int depth) {
        complete = true;
        Set<Long> filled = new HashSet<>();
        if (obstacles != null) {
            for (Obstacle obstacle : obstacles) {
                Holder holder = obstacle.getHolder();
                if (holder == null || holder.getContent() == null) {
                    continue;
                }
                holder.getContent().visit(layer -> {
                    for (Constraint c : layer.mapPoints(p -> p)) {
                        Point3d p = c.getPosition();
                        if (config != null) {
                            config.transform(p, true);
                        }
                        Point3d local = graph.toLocal(p);
                        if (Math.abs(local.z) <= slab) {
                            filled.add(key(cell(local.x), cell(local.y)));
                        }
                    }
                    return true;
                });
            }
        }
        if (filled.contains(key(startU, startV))) {
            return false;
        }
        int halfWidth = Math.max(1, graph.getWidth() / 2);
        int halfHeight = Math.max(1, graph.getHeight() / 2);
        Set<Long> region = new HashSet<>();
        ArrayDeque<int[]> queue = new ArrayDeque<>();
        queue.add(new int[] {startU, startV});
        region.add(key(startU, startV));
        int[][] steps = {{1, 0}, {0, 1}, {-1, 0}, {0, -1}};
        bounds = new Box2();
        while (!queue.isEmpty()) {
            int[] c = queue.poll();
            points.add(graph.fromUV(c[0] * cellSize, c[1] * cellSize, 0.0));
            bounds.include(c[0] - 0.5, c[1] - 0.5, 0.0);
            bounds.include(c[0] + 0.5, c[1] + 0.5, 0.0);
            for (int[] s : steps) {
                int u = c[0] + s[0];
                int v = c[1] + s[1];
                long k = key(u, v);
                if (Math.abs(u) > halfWidth || Math.abs(v) > halfHeight || region.contains(k) || filled.contains(k)
                        || Math.hypot(u - startU, v - startV) * cellSize > limit) {
                    continue;
                }
                region.add(k);
                queue.add(new int[] {u, v});
            }
        }
        // the border: each side of a region cell whose neighbour is not in the region, counter-clockwise
        for (long k : region) {
            int u = (int) (k >> 32);
            int v = (int) k;
            short su = (short) u;
            short sv = (short) v;
            if (!region.contains(key(u, v - 1))) {
                contours.add(new EdgeSolver(su, sv, u, v, u + 1, v));
            }
            if (!region.contains(key(u + 1, v))) {
                contours.add(new EdgeSolver(su, sv, u + 1, v, u + 1, v + 1));
            }
            if (!region.contains(key(u, v + 1))) {
                contours.add(new EdgeSolver(su, sv, u + 1, v + 1, u, v + 1));
            }
            if (!region.contains(key(u - 1, v))) {
                contours.add(new EdgeSolver(su, sv, u, v + 1, u, v));
            }
        }
        return true;
    }

    private int cell(double metres) {
        return (int) Math.floor(metres / cellSize + 0.5);
    }

    private static long key(int u, int v) {
        return ((long) u << 32) | (v & 0xffffffffL);
    }
}
