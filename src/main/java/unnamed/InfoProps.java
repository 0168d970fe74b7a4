package unnamed;

/**
 * The information properties of an entry in an exported profile.
 */
public enum InfoProps implements PropertyKey {
    INFILENAME,
    UHD_SOURCE
}
