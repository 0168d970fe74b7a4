package unnamed;

/**
 * The properties of a file entry in an exported profile.
 */
public enum FileProps implements PropertyKey {
    PATH_NAME, PATH_TYPE, PARENT, LOCALIZE, SHOWNAME, FOLLOW_LINK, REMOVE,
    /** Properties of an item that its property sheet shows. */
    NAME, CREATOR, DATE_CREATED, EXPORT
}
