package unnamed;

/**
 * The configuring of a node of a project document, as the {@link ConfigureHook}s see it: the node,
 * and the attributes it is given (none when null).
 */
public class ConfigureAction {

    private final ProjectNode node;
    private final Attributes2 values;

    /**
     * @param node
     *        the node configured.
     * @param values
     *        the attributes it is given, or null.
     */
    public ConfigureAction(ProjectNode node, Attributes2 values) {
        this.node = node;
        this.values = values;
    }
}
