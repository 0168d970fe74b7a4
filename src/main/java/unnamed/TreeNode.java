package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A node of the tree a loader reads from a bundle: a name, a description, the data read for it,
 * and the nodes below it.
 */
public class TreeNode {

    private final List<TreeNode> children = new ArrayList<>();
    private TreeNode parent;
    private String name;
    private String description;
    private Settings2 data;
    private boolean loaded;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /** The node's description, or null. */
    public String getDescription() {
        return description;
    }

    /** The data read for the node, or null. */
    public Settings2 getData() {
        return data;
    }

    public void setData(Settings2 data) {
        this.data = data;
    }

    /** The node above this one, or null for a root. */
    public TreeNode getParent() {
        return parent;
    }

    /** The nodes below this one; the list is the node's own. */
    public List<TreeNode> getChildren() {
        return children;
    }

    /** Adds a node below this one, moving it from the node it was below. */
    public void addChild(TreeNode child) {
        if (child.parent != null) {
            child.parent.children.remove(child);
        }
        child.parent = this;
        children.add(child);
    }

    public boolean hasChildren() {
        return !children.isEmpty();
    }

    /** The node below this one at an index. */
    public TreeNode getChild(int index) {
        return children.get(index);
    }

    /** Whether the node groups others: it has nodes below it. */
    public boolean isGroup() {
        return hasChildren();
    }

    /** Sets whether the node's content has been loaded. */
    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    /**
     * A value of the node's data, of a type.
     *
     * @return the value, or null when the data has none of the key or it is of another type.
     */
    public <T> T getObject(String key, Class<T> type) {
        Object value = data == null ? null : data.get(key);
        return type.isInstance(value) ? type.cast(value) : null;
    }

    /** The name of the node's data entry that holds its properties. */
    public static final String PROPERTIES = "properties";

    private final List<DocumentHandle> handles = new ArrayList<>();

    /** The node's properties (its data's {@link #PROPERTIES} entry), or null. */
    public Settings2 getProperties() {
        return getObject(PROPERTIES, Settings2.class);
    }

    /** The handles read for the node; the list is the node's own. */
    public List<DocumentHandle> getHandles() {
        return handles;
    }

    /** Hands the node and every node below it, at any depth, to the action, parents first. */
    public void visit(java.util.function.Consumer<TreeNode> action) {
        action.accept(this);
        for (TreeNode child : new ArrayList<>(children)) {
            child.visit(action);
        }
    }
}
