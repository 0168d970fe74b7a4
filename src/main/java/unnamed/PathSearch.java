package unnamed;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.HashSet;
import java.util.Set;
import org.jogamp.vecmath.Point3d;

/**
 * Joins the border sides of a searched region ({@link EdgeSolver}) into closed outlines: the sides'
 * corners are the nodes ({@link PathNode}), each side leads from its start node to its end node, and
 * following them from a node walks round one outline.
 */
public class PathSearch {

    private final double cellSize;
    private final List<PathNode> nodes = new ArrayList<>();
    private final Map<Long, PathNode> byCorner = new HashMap<>();
    private List seeds = new ArrayList<>();
    private double tolerance;

    private PathSearch(double cellSize) {
        this.cellSize = cellSize;
    }

    /**
     * Builds the nodes of the sides.
     *
     * @param e the size of a cell
     * @param output a folder for the search's traces, or null
     * @return the search, or null when there are no sides
     */
    public static PathSearch search(Frame3D graph, List<EdgeSolver> edges, Box2 bounds, double e, Path output) {
        if (edges == null || edges.isEmpty() || !Box2.isValid(bounds)) {
            return null;
        }
        PathSearch search = new PathSearch(e);
        for (EdgeSolver edge : edges) {
            search.node(edge.startU, edge.startV).outgoing.add(edge);
            search.node(edge.endU, edge.endV);
        }
        return search;
    }

    private PathNode node(int u, int v) {
        long key = ((long) u << 32) | (v & 0xffffffffL);
        return byCorner.computeIfAbsent(key, k -> {
            PathNode n = new PathNode(nodes.size(), u, v);
            nodes.add(n);
            return n;
        });
    }

    /** The node nearest a point of the grid's plane (local coordinates, metres). */
    public PathNode findNode(double x, double y) {
        PathNode best = null;
        double bestDistance = Double.POSITIVE_INFINITY;
        for (PathNode n : nodes) {
            double d = Math.hypot(n.u - 0.5 - x / cellSize, n.v - 0.5 - y / cellSize);
            if (d < bestDistance) {
                bestDistance = d;
                best = n;
            }
        }
        return best;
    }

    /** The nodes the search starts from (ids); kept for the caller. */
    public void setSeeds(List seeds) {
        this.seeds = seeds;
    }

    /** How far (in cells) a corner may stand out of a straight run and still be dropped from an outline. */
    public void setTolerance(double tolerance) {
        this.tolerance = tolerance;
    }

    /** For each node (by id), the nodes of the outline it lies on, in order. */
    public List<List<PathNode>> getNodes() {
        List<List<PathNode>> loops = new ArrayList<>();
        for (PathNode n : nodes) {
            loops.add(walk(n));
        }
        return loops;
    }

    /** The nodes of the outline through a node, in order. */
    public List<PathNode> expandNode(PathNode node) {
        return walk(node);
    }

    private List<PathNode> walk(PathNode start) {
        List<PathNode> loop = new ArrayList<>();
        PathNode n = start;
        Set<EdgeSolver> used = new HashSet<>();
        while (n != null && !n.outgoing.isEmpty()) {
            loop.add(n);
            EdgeSolver next = null;
            for (EdgeSolver e : n.outgoing) {
                if (!used.contains(e)) {
                    next = e;
                    break;
                }
            }
            if (next == null) {
                break;
            }
            used.add(next);
            n = node(next.endU, next.endV);
            if (n == start) {
                break;
            }
        }
        return loop;
    }

    /**
     * Every outline of the region, largest (the outer border) first, without the corners of straight
     * runs (and, with a {@link #setTolerance tolerance}, those standing out of a run by no more).
     *
     * @param first the nodes of one outline (from {@link #getNodes} or {@link #expandNode}), walked first
     * @param dump a file the outlines are written to (one corner a line, a blank line between
     *            outlines), or null
     * @return the outlines, in world coordinates
     */
    public List<Contour> buildContours(List<PathNode> first, Frame3D graph, int level, boolean progress,
            boolean silent, String dump) {
        List<Contour> contours = new ArrayList<>();
        Set<PathNode> done = new HashSet<>();
        List<List<PathNode>> loops = new ArrayList<>();
        if (first != null && !first.isEmpty()) {
            loops.add(first);
            done.addAll(first);
        }
        for (PathNode n : nodes) {
            if (!done.contains(n) && !n.outgoing.isEmpty()) {
                List<PathNode> loop = walk(n);
                done.addAll(loop);
                loops.add(loop);
            }
        }
        for (List<PathNode> loop : loops) {
            Contour contour = new Contour();
            for (int i = 0; i < loop.size(); i++) {
                PathNode p = loop.get((i + loop.size() - 1) % loop.size());
                PathNode n = loop.get(i);
                PathNode q = loop.get((i + 1) % loop.size());
                double cross = (n.u - p.u) * (q.v - p.v) - (n.v - p.v) * (q.u - p.u);
                double span = Math.hypot(q.u - p.u, q.v - p.v);
                if (loop.size() > 4 && span > 0 && Math.abs(cross) / span <= tolerance) {
                    continue; // a corner in a straight run
                }
                contour.add(graph.fromUV((n.u - 0.5) * cellSize, (n.v - 0.5) * cellSize, 0.0));
            }
            contours.add(contour);
        }
        contours.sort((a, b) -> Double.compare(b.area(), a.area()));
        if (dump != null) {
            StringBuilder text = new StringBuilder();
            for (Contour c : contours) {
                for (Point3d p : c) {
                    text.append(p.x).append(' ').append(p.y).append(' ').append(p.z).append('\n');
                }
                text.append('\n');
            }
            try {
                Files.writeString(Path.of(dump), text);
            } catch (IOException failure) {
                Log.logger.debug("Could not write the route trace " + dump, failure);
            }
        }
        return contours;
    }
}
