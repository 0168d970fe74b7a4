package unnamed;

/**
 * How a {@link Tree} is searched: the root and the nodes right below it, or every node depth first.
 */
public enum Traversal {
    CHILD_DIRECT, DFS
}
