package unnamed;

/**
 * Units of a duration, from days down to milliseconds.
 */
public enum TimeUnit2 {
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
}
