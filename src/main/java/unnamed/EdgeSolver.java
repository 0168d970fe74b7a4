package unnamed;

import org.jogamp.vecmath.Point3d;

/**
 * One side of a grid cell on the border of a searched region: from its start corner to its end
 * corner (grid corner indices), with the region's cell on its left.
 */
public class EdgeSolver {

    /** The cell the side belongs to. */
    public final short cellU;
    public final short cellV;
    /** The side's corners, as grid corner indices. */
    public final int startU;
    public final int startV;
    public final int endU;
    public final int endV;

    public EdgeSolver(short cellU, short cellV, int startU, int startV, int endU, int endV) {
        this.cellU = cellU;
        this.cellV = cellV;
        this.startU = startU;
        this.startV = startV;
        this.endU = endU;
        this.endV = endV;
    }

    /**
     * The grid cell a world point falls in.
     *
     * @param e the size of a cell
     * @return the cell's indices {u, v} (cell 0, 0 holds the grid's origin)
     */
    public static short[] solve(double x, double y, double z, Frame3D graph, double e) {
        Point3d local = graph.toLocal(new Point3d(x, y, z));
        return new short[] {(short) Math.floor(local.x / e + 0.5), (short) Math.floor(local.y / e + 0.5)};
    }

    @Override
    public String toString() {
        return "(" + startU + "," + startV + ")->(" + endU + "," + endV + ")";
    }
}
