package unnamed;

/**
 * A change of a node of the project's data set tree, as {@link NodeListener}s are told of it.
 */
public class NodeEvent {

    private final Object source;
    private final Object node;

    public NodeEvent(Object source, Object node) {
        this.source = source;
        this.node = node;
    }

    /** What made the change. */
    public Object getSource() {
        return source;
    }

    /** The node that changed. */
    public Object getNode() {
        return node;
    }
}
