package unnamed;

/**
 * The geometry columns of an assembly list: the part's diameter and length.
 */
public enum GeometryColumn implements PropertyKey {
    DIAMETER, LENGTH
}
