package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

/**
 * The stations and files of an archive, below its {@link RootLocator}. The trees of the archives
 * opened so far can be searched for a station by id ({@link #find}).
 */
public class Tree {

    private static final List<Tree> opened = new CopyOnWriteArrayList<>();

    private final RootLocator root;

    public Tree(RootLocator root) {
        this.root = root;
        opened.add(0, this);
    }

    public RootLocator getRoot() {
        return root;
    }

    /**
     * The station of an id in the archives opened so far, the latest first.
     *
     * @param traversal {@link Traversal#CHILD_DIRECT} looks at the roots and the stations right below them,
     *        {@link Traversal#DFS} at every station
     * @return the station (a root is one too), or null.
     */
    public static Locator find(String id, Traversal traversal) {
        for (Tree tree : opened) {
            for (Node node : tree.nodes(traversal)) {
                if (node instanceof Locator && node.getId().equals(id)) {
                    return (Locator) node;
                }
            }
        }
        return null;
    }

    /** The first node of a kind, in the order of a traversal; null when there is none. */
    public Node lookup(NodeKind kind, Traversal traversal) {
        for (Node node : nodes(traversal)) {
            if (node.getKind() == kind) {
                return node;
            }
        }
        return null;
    }

    /** Visits every node, depth first, the root first. */
    public void walk(Consumer<Entry> visitor) {
        walk(root, 0, visitor);
    }

    private static void walk(Node node, int depth, Consumer<Entry> visitor) {
        visitor.accept(new Entry(node, depth));
        for (Node child : node.getChildren()) {
            walk(child, depth + 1, visitor);
        }
    }

    private List<Node> nodes(Traversal traversal) {
        List<Node> nodes = new ArrayList<>();
        if (traversal == Traversal.CHILD_DIRECT) {
            nodes.add(root);
            nodes.addAll(root.getChildren());
        } else {
            walk(entry -> nodes.add(entry.getNode()));
        }
        return nodes;
    }

    /** The tree as text: a line per node, indented by its depth. */
    public String describe() {
        StringBuilder text = new StringBuilder();
        walk(entry -> text.append("  ".repeat(entry.getDepth())).append(entry.getNode()).append('\n'));
        return text.toString();
    }

    /** A node met in a walk, with its depth below the root. */
    public static final class Entry {

        private final Node node;
        private final int depth;

        Entry(Node node, int depth) {
            this.node = node;
            this.depth = depth;
        }

        public Node getNode() {
            return node;
        }

        public int getDepth() {
            return depth;
        }
    }
}
