package unnamed;

/**
 * Length units. {@code PIVOT} stands for the length unit chosen in the settings.
 */
public enum Unit implements UnitEnum {
    METRE(1.0, "m"),
    KILOMETRE(1000.0, "km"),
    DECIMETER(0.1, "dm"),
    CENTIMETER(0.01, "cm"),
    MILLIMETER(0.001, "mm"),
    INCH(0.0254, "in"),
    FOOT(0.3048, "ft"),
    YARD(0.9144, "yd"),
    PIVOT(Double.NaN, "");

    private final double factor;
    private final String symbol;

    Unit(double factor, String symbol) {
        this.factor = factor;
        this.symbol = symbol;
    }

    /** The length of the unit, in metres. */
    @Override
    public double getFactor() {
        return this == PIVOT ? UnitEnum.displayUnit(DimensionType.LENGTH).getFactor() : factor;
    }

    /** The scale that turns lengths in this unit into metres. */
    public double getScale() {
        return getFactor();
    }

    @Override
    public String getSymbol() {
        return this == PIVOT ? UnitEnum.displayUnit(DimensionType.LENGTH).getSymbol() : symbol;
    }

    @Override
    public DimensionType getDimension() {
        return DimensionType.LENGTH;
    }

    /**
     * Reads a number as the user writes it (the format locale's decimal sign, or a point).
     *
     * @return the number, or null when the text holds none.
     */
    public static Double parse(String text) {
        try {
            return Double.valueOf(text.trim());
        } catch (RuntimeException e) {
            try {
                return METRE.parse(text, true).to(METRE).doubleValue();
            } catch (IllegalArgumentException e2) {
                return null;
            }
        }
    }
}
