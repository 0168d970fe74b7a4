package unnamed;

/**
 * Where a transform of a node is asked for (a drag, a step of a panel); null for no particular one.
 */
public class TransformContext {

    private final String source;

    public TransformContext(String source) {
        this.source = source;
    }

    public String getSource() {
        return source;
    }
}
