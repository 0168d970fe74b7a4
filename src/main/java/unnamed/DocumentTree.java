package unnamed;

import java.io.File;

/**
 * The tree of elements a file was read into: its top node.
 */
public class DocumentTree extends TreeNode {

    private final File source;

    /**
     * @param source the file the tree was read from
     */
    public DocumentTree(File source) {
        this.source = source;
        setName(source == null ? "" : source.getName());
    }

    /** The file the tree was read from. */
    public File getSource() {
        return source;
    }
}
