package unnamed;

/**
 * A node of a model tree: the source it shows.
 */
public class TreeNode3 implements Attributable {

    private final Payload source;

    /**
     * @param source
     *        the source shown.
     */
    public TreeNode3(Payload source) {
        this.source = source;
    }
}
