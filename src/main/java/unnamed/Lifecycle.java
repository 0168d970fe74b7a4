package unnamed;

/**
 * Something that may be offered only while it is available (a menu's source of entries).
 */
public interface Lifecycle {

    /** Whether it can be used now. */
    boolean isAvailable();
}
