package unnamed;

/**
 * Length units.
 */
public enum Unit {
    METRE
}
