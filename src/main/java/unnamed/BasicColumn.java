package unnamed;

/**
 * The basic columns of an assembly list.
 */
public enum BasicColumn implements PropertyKey {
    NAME
}
