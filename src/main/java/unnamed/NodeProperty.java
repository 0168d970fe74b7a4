package unnamed;

/**
 * A property of a {@link Dataset} that observers can follow.
 */
public enum NodeProperty {
    /** The path of the node's image. */
    IMAGE_PATH
}
