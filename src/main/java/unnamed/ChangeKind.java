package unnamed;

/**
 * What a {@link ChangeEvent2} of a vertex table tells: the whole list is new, or a row was
 * selected.
 */
public enum ChangeKind {
    FULL_LIST,
    SELECT_INDEX
}
