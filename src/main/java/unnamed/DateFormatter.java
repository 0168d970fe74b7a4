package unnamed;

/**
 * The time units of the 4D schedule's chart columns.
 */
public final class DateFormatter {

    private DateFormatter() {
    }

    /** The index of a unit among {@link TimeUnit2#values()} (the chart's column unit). */
    public static int toLengthIndex(TimeUnit2 unit) {
        return unit.ordinal();
    }
}
