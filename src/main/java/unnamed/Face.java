package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A face of a mesh: a name and the loops ({@link Edge}s) that make it.
 */
public class Face {

    private final String name;

    /** The face's loops. */
    public final List<Edge> edges = new ArrayList<>();

    public Face(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void add(Edge edge) {
        edges.add(edge);
    }

    public void addEdge(Edge edge) {
        edges.add(edge);
    }
}
