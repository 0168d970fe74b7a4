package unnamed;

/**
 * What a {@link DocumentLoader} read: the tree of elements, or none when the file could not be read.
 */
public class LoadResult {

    private final DocumentTree tree;

    public LoadResult(DocumentTree tree) {
        this.tree = tree;
    }

    /** The tree read, or null. */
    public DocumentTree getTree() {
        return tree;
    }
}
