package unnamed;

/**
 * Whether a task property can be edited now.
 */
public enum PropertyState {
    ENABLED
}
