package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.function.Consumer;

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
    public void visit(Consumer<TreeNode> action) {
        action.accept(this);
        for (TreeNode child : new ArrayList<>(children)) {
            child.visit(action);
        }
    }

    private boolean flagged;

    /** Flags the node (e.g. its tree's processing was cancelled). */
    public void setFlag(boolean flagged) {
        this.flagged = flagged;
    }

    /** Whether the node is flagged. */
    public boolean isFlagged() {
        return flagged;
    }

    /** The node's metadata: its properties, when it has any. */
    public Optional<Settings2> getMetadata() {
        return Optional.ofNullable(getProperties());
    }

    /** Sets the node's metadata (its properties); an empty one removes them. */
    public void setMetadata(Optional<Settings2> metadata) {
        if (data == null) {
            data = new Settings2();
        }
        if (metadata.isPresent()) {
            data.put(PROPERTIES, metadata.get());
        } else {
            data.remove(PROPERTIES);
        }
    }

    /** The names from the top node down to this one, written "/Plant/Area 1". */
    public String getPath() {
        return (parent == null ? "" : parent.getPath()) + "/" + (name == null ? "" : name);
    }

    /** The name of the node's data entry that holds the specs of the elements it expects. */
    public static final String SPECS = "specs";

    /** The specs of the elements the node expects below it (its data's {@link #SPECS} entry); none when it has no such entry. */
    @SuppressWarnings("unchecked")
    public List<ElementSpec> getSpecs() {
        List<ElementSpec> specs = getObject(SPECS, List.class);
        return specs == null ? new ArrayList<>() : specs;
    }

    private List<ElementSpec> elements;
    private Settings2 attributes = new Settings2();

    /** The elements read for the node, or null when it has none. */
    public List<ElementSpec> getElements() {
        return elements;
    }

    public void setElements(List<ElementSpec> elements) {
        this.elements = elements;
    }

    /** The node's attributes (what the file says of it). */
    public Settings2 getAttributes() {
        return attributes;
    }

    public void setAttributes(Settings2 attributes) {
        this.attributes = attributes;
    }

    /** Takes another node's elements, attributes it lacks and nodes below it into this one. */
    public void mergeFrom(TreeNode source) {
        if (source == this) {
            return;
        }
        if (source.elements != null) {
            if (elements == null) {
                elements = new ArrayList<>();
            }
            elements.addAll(source.elements);
        }
        source.attributes.forEach(attributes::putIfAbsent);
        for (TreeNode child : new ArrayList<>(source.children)) {
            addChild(child);
        }
    }
}
