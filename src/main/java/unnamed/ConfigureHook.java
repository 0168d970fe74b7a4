package unnamed;

/**
 * Told when a node of a project document is configured (given its title and file), so that it can
 * add its own settings.
 */
public interface ConfigureHook {

    /** Applies the hook's settings to the node being configured. */
    void apply(ConfigureAction action);
}
