package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A mesh as it is built for display: the item it shows, if any, and the meshes of its parts.
 */
public class MeshData {

    private final ItemNode owner;
    private final List<MeshData> parts = new ArrayList<>();

    /**
     * @param owner
     *        the item node the mesh shows, or null for a mesh of no item.
     */
    public MeshData(ItemNode owner) {
        this.owner = owner;
    }

    /** Adds the mesh of a part. */
    public void addPart(MeshData part) {
        parts.add(part);
    }
}
