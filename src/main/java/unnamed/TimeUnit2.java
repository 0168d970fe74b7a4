package unnamed;

/**
 * Units of a duration, from days down to milliseconds; as units of measure, their base is the second.
 */
public enum TimeUnit2 implements UnitEnum {
    DAY(24L * 60L * 60L * 1000L),
    HOURS(60L * 60L * 1000L),
    MINUTES(60L * 1000L),
    SECONDS(1000L),
    MILLISECONDS(1L);

    private final long millis;

    TimeUnit2(long millis) {
        this.millis = millis;
    }

    /**
     * @param amount a number of units.
     * @param unit the unit.
     * @return the duration in milliseconds.
     */
    public static long scale(int amount, TimeUnit2 unit) {
        return amount * unit.millis;
    }

    @Override
    public DimensionType getDimension() {
        return DimensionType.TIME;
    }

    /** The length of the unit, in seconds. */
    @Override
    public double getFactor() {
        return millis / 1000.0;
    }

    @Override
    public String getSymbol() {
        switch (this) {
            case DAY:
                return "d";
            case HOURS:
                return "h";
            case MINUTES:
                return "min";
            case SECONDS:
                return "s";
            default:
                return "ms";
        }
    }

    /**
     * @param amount a number of units, possibly with a fraction.
     * @param unit the unit.
     * @return the duration in milliseconds.
     */
    public static double convert(Number amount, TimeUnit2 unit) {
        return amount.doubleValue() * unit.millis;
    }
}
