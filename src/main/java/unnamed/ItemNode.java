package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A node of an {@link ItemTree}: an item's name, the name of its parent, and the nodes below it.
 */
public class ItemNode {

    private final ItemTree tree;
    private final List<ItemNode> children = new ArrayList<>();
    private String name;
    private String parentName;

    /**
     * @param tree
     *        the tree the node belongs to.
     */
    public ItemNode(ItemTree tree) {
        this.tree = tree;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /** The name of the item's parent, or null for an item at the top. */
    public String getParentName() {
        return parentName;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    /** Adds a node below this one. */
    public void addChild(ItemNode child) {
        children.add(child);
    }

    /** Whether the node has the name (null matches a node without a name). */
    public boolean hasName(String name) {
        return name == null ? this.name == null : name.equals(this.name);
    }

    /** The first node below this one, at any depth (depth first), that has the name; null if none. */
    public ItemNode findChild(String name) {
        for (ItemNode child : children) {
            if (child.hasName(name)) {
                return child;
            }
            ItemNode found = child.findChild(name);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Builds the mesh of the node.
     *
     * @param recursive
     *        whether the meshes of the nodes below it, built the same way, are its parts.
     */
    public MeshData buildMesh(boolean recursive) {
        MeshData mesh = new MeshData(this);
        if (recursive) {
            for (ItemNode child : children) {
                mesh.addPart(child.buildMesh(true));
            }
        }
        return mesh;
    }

    private DocumentNode parentNode;
    private final java.util.Calendar calendar = java.util.Calendar.getInstance();
    private final List<Booking> bookings = new ArrayList<>();

    /** The schedule resource the node is a task of, or null (i14b). */
    public DocumentNode getParentNode() {
        return parentNode;
    }

    public void setParentNode(DocumentNode parentNode) {
        this.parentNode = parentNode;
    }

    /** The task's title: its name (i14b). */
    public String getTitle() {
        return name;
    }

    /** The task's time in the schedule (i14b). */
    public java.util.Calendar getCalendar() {
        return calendar;
    }

    /** The task's bookings (i14b). */
    public List<Booking> getBookings() {
        return bookings;
    }
}
