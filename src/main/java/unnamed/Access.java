package unnamed;

/**
 * How a property or a field can be reached: edited, only read, shown disabled, or not shown.
 */
public enum Access {
    ENABLED,
    READ_ONLY,
    DISABLED,
    HIDDEN
}
