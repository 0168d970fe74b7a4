package unnamed;

/**
 * Units of angles. {@code PIVOT} stands for the unit chosen in the settings.
 */
public enum AngleUnit implements UnitEnum {
    RADIAN(1.0, "rad"),
    DEGREE(Math.PI / 180.0, "\u00b0"),
    GRADIAN(Math.PI / 200.0, "gon"),
    PIVOT(Double.NaN, "");

    private final double factor;
    private final String symbol;

    AngleUnit(double factor, String symbol) {
        this.factor = factor;
        this.symbol = symbol;
    }

    /** The size of the unit, in radians. */
    @Override
    public double getFactor() {
        return this == PIVOT ? UnitEnum.displayUnit(DimensionType.ANGLE).getFactor() : factor;
    }

    @Override
    public String getSymbol() {
        return this == PIVOT ? UnitEnum.displayUnit(DimensionType.ANGLE).getSymbol() : symbol;
    }

    @Override
    public DimensionType getDimension() {
        return DimensionType.ANGLE;
    }
}
