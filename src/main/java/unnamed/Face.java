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

    /** The six sides of a cube map, and the one face of a panorama, as a projection's faces. */
    public static final Face CUBESIDE_UP = new Face("up");
    public static final Face CUBESIDE_DOWN = new Face("down");
    public static final Face CUBESIDE_LEFT = new Face("left");
    public static final Face CUBESIDE_RIGHT = new Face("right");
    public static final Face CUBESIDE_FRONT = new Face("front");
    public static final Face CUBESIDE_BACK = new Face("back");
    public static final Face PANORAMIC = new Face("panoramic");

    /** Whether the face has no loops. */
    public boolean isEmpty() {
        return edges.isEmpty();
    }
}
