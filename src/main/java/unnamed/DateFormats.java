package unnamed;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Dates as text.
 */
public final class DateFormats {

    private DateFormats() {
    }

    /** A date written with a {@link SimpleDateFormat} pattern. */
    public static String formatDateWithPattern(Date date, String pattern) {
        return new SimpleDateFormat(pattern).format(date);
    }

    /** The current date and time written with a {@link SimpleDateFormat} pattern. */
    public static String formatCurrent(String pattern) {
        return formatDateWithPattern(new Date(), pattern);
    }
}
