package unnamed;

/**
 * How a filter condition compares its value.
 */
public enum ValueType {
    V_DECIMAL, V_STRING
}
