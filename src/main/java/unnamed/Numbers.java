package unnamed;

import java.awt.Color;
import java.math.BigInteger;

/**
 * How numbers and colours are written in exports.
 */
public final class Numbers {

    private Numbers() {
    }

    /** A colour as #rrggbb. */
    public static String format(Color color) {
        return String.format("#%02x%02x%02x", color.getRed(), color.getGreen(), color.getBlue());
    }

    /** Whether a number is of an integral type. */
    public static boolean isIntegral(Number number) {
        return number instanceof Integer || number instanceof Long || number instanceof Short
                || number instanceof Byte || number instanceof BigInteger;
    }

    /** A value as text: nothing for none, an integral number without decimals. */
    public static String format(Object value) {
        if (value == null) {
            return "";
        }
        if (value instanceof Number number && !isIntegral(number) && number.doubleValue() == Math.rint(number.doubleValue())
                && !Double.isInfinite(number.doubleValue())) {
            return Long.toString(number.longValue());
        }
        return value.toString();
    }
}
