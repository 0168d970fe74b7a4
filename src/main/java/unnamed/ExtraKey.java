package unnamed;

/** The property keys an item adds to the common ones: its roll angle and its size limit. */
public enum ExtraKey implements PropertyKey {
    ROLL, LIMIT
}
