package unnamed;

/**
 * The tree of elements a file was read into: its top node.
 */
public class DocumentTree extends TreeNode {

    private final java.io.File source;

    /**
     * @param source the file the tree was read from
     */
    public DocumentTree(java.io.File source) {
        this.source = source;
        setName(source == null ? "" : source.getName());
    }

    /** The file the tree was read from. */
    public java.io.File getSource() {
        return source;
    }
}
