package unnamed;

import java.text.NumberFormat;
import java.text.ParseException;
import java.text.ParsePosition;
import java.util.Locale;

/**
 * A unit of measure: its dimension, its size in the dimension's base unit (metre, square metre,
 * cubic metre, radian) and its symbol. The unit enums ({@link Unit}, {@link AngleUnit},
 * {@link AreaUnit}, {@link VolumeUnit}) implement it.
 */
public interface UnitEnum {

    DimensionType getDimension();

    /** The size of the unit in the dimension's base unit. */
    double getFactor();

    String getSymbol();

    /**
     * Reads a number, optionally followed by the symbol of a unit of the same dimension.
     *
     * @param text
     *        the text, such as {@code 12.5} or {@code 12.5 cm}.
     * @param allowSymbol
     *        whether a unit symbol may follow the number; without one the number is in this unit.
     * @return the quantity read.
     * @throws IllegalArgumentException
     *         when the text is no number, or names a unit of another dimension.
     */
    default Quantity<UnitEnum> parse(String text, boolean allowSymbol) {
        String trimmed = text == null ? "" : text.trim();
        ParsePosition position = new ParsePosition(0);
        Number number = NumberFormat.getNumberInstance(Locale.getDefault(Locale.Category.FORMAT)).parse(trimmed,
                position);
        if (number == null) {
            throw new IllegalArgumentException(new ParseException(trimmed, position.getErrorIndex()));
        }
        String rest = trimmed.substring(position.getIndex()).trim();
        UnitEnum unit = this;
        if (!rest.isEmpty()) {
            unit = allowSymbol ? getDimension().findUnit(rest) : null;
            if (unit == null) {
                throw new IllegalArgumentException(trimmed);
            }
        }
        return new Quantity<>(unit, number.doubleValue());
    }

    /**
     * Writes a number with at least {@code minDecimals} and at most {@code maxDecimals} decimals.
     */
    static String format(Number number, int maxDecimals, int minDecimals, Locale locale) {
        NumberFormat format = NumberFormat.getNumberInstance(locale);
        format.setGroupingUsed(false);
        format.setMaximumFractionDigits(Math.max(0, maxDecimals));
        format.setMinimumFractionDigits(Math.max(0, Math.min(minDecimals, maxDecimals)));
        return format.format(number.doubleValue());
    }

    /**
     * The unit the user chose to show a dimension in (its first option), which the {@code PIVOT}
     * constants stand for; the base unit when none (or {@code PIVOT} itself) is chosen.
     */
    static UnitEnum displayUnit(DimensionType type) {
        UnitEnum unit = type.getOptions().isEmpty() ? null : type.getOptions().get(0).getUnit();
        if (unit == null || (unit instanceof Enum && ((Enum<?>) unit).name().equals("PIVOT"))) {
            return type.findUnit(type.getBaseSymbol());
        }
        return unit;
    }
}
