package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * A node of an archive's {@link Tree}: an id, a kind, and the nodes below it.
 */
public class Node {

    private final String id;
    private final NodeKind kind;
    private Node parent;
    private final List<Node> children = new ArrayList<>();

    public Node(String id, NodeKind kind) {
        this.id = id;
        this.kind = kind;
    }

    public String getId() {
        return id;
    }

    public NodeKind getKind() {
        return kind;
    }

    public Node getParent() {
        return parent;
    }

    public List<Node> getChildren() {
        return children;
    }

    /** Puts a node below this one. */
    public void add(Node child) {
        child.parent = this;
        children.add(child);
    }

    @Override
    public String toString() {
        return kind.name().toLowerCase(Locale.ROOT) + " " + id;
    }
}
