package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A loop of a mesh face: the indices of its corners in the mesh's vertex list, with the normal
 * and texture-coordinate index of each corner, and the appearance it is drawn with.
 */
public class Edge {

    /** Key of the appearance the loop is drawn with, or null for the mesh's own. */
    public String appearanceKey;

    public final List<Integer> vertices = new ArrayList<>();
    public final List<Integer> normals = new ArrayList<>();
    public final List<Integer> texCoords = new ArrayList<>();

    /** Adds a corner by its vertex index. */
    public void add(int vertex) {
        vertices.add(vertex);
    }

    /** Adds a corner by its vertex index (the next corner). */
    public void setVertex(int vertex) {
        vertices.add(vertex);
    }

    /** Gives the next corner's normal index. */
    public void setNormal(int normal) {
        normals.add(normal);
    }

    /** Gives the next corner's texture-coordinate index. */
    public void setUv(int texCoord) {
        texCoords.add(texCoord);
    }

    public int size() {
        return vertices.size();
    }
}
