package unnamed;

/**
 * Writes lengths and angles in the units and with the decimals the settings give.
 */
public final class NumberFormatter {

    private NumberFormatter() {
    }

    /** A length given in the unit lengths are shown in, with its symbol. */
    public static String formatLength(Double value) {
        return new Quantity<>(Unit.PIVOT, value).format(decimals(Quantity.LENGTH));
    }

    /** An angle given in a unit, with its symbol. */
    public static String formatAngle(double value, AngleUnit unit) {
        return new Quantity<>(unit, value).format(decimals(Quantity.ANGLE));
    }

    private static int decimals(UnitOption option) {
        Integer precision = I18n.getPrecision(option);
        return precision != null ? precision : I18n.getPrecision(null);
    }
}
