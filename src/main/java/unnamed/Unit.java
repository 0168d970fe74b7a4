package unnamed;

/**
 * Length units.
 */
public enum Unit {
    METRE
    ;

    /** The length of the unit, in metres. */
    public double getFactor() {
        return 1.0;
    }
}
