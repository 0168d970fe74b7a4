package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A corner of the grid on a searched region's border: its id (-1 when it stands for none), its grid
 * corner indices and the border sides leaving it.
 */
public class PathNode {

    private final int id;
    final int u;
    final int v;
    final List<EdgeSolver> outgoing = new ArrayList<>();

    public PathNode(int id, int u, int v) {
        this.id = id;
        this.u = u;
        this.v = v;
    }

    public int getId() {
        return id;
    }
}
