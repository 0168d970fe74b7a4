package unnamed;

import java.util.List;

/**
 * One slice of a render job: a document's mesh, the meshes that may hide it and the id its pixels
 * get in the page (the item's sequence number, -2 for a cut slice).
 */
public class SliceEntry {

    private final Mesh mesh;
    private final List<Mesh> colliders;
    private final int id;

    public SliceEntry(Mesh mesh, List<Mesh> colliders, int id) {
        this.mesh = mesh;
        this.colliders = colliders;
        this.id = id;
    }

    public Mesh getMesh() {
        return mesh;
    }

    /** The meshes that may hide the slice's own. */
    public List<Mesh> getColliders() {
        return colliders;
    }

    public int getId() {
        return id;
    }
}
