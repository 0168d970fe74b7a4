package unnamed;

/**
 * Units of areas. {@code PIVOT} stands for the unit chosen in the settings.
 */
public enum AreaUnit implements UnitEnum {
    METRE2(1.0, "m\u00b2"),
    CENTIMETER2(1.0E-4, "cm\u00b2"),
    MILLIMETER2(1.0E-6, "mm\u00b2"),
    HECTARE(1.0E4, "ha"),
    FOOT2(0.09290304, "ft\u00b2"),
    PIVOT(Double.NaN, "");

    private final double factor;
    private final String symbol;

    AreaUnit(double factor, String symbol) {
        this.factor = factor;
        this.symbol = symbol;
    }

    /** The size of the unit, in square metres. */
    @Override
    public double getFactor() {
        return this == PIVOT ? UnitEnum.displayUnit(DimensionType.SURFACE).getFactor() : factor;
    }

    @Override
    public String getSymbol() {
        return this == PIVOT ? UnitEnum.displayUnit(DimensionType.SURFACE).getSymbol() : symbol;
    }

    @Override
    public DimensionType getDimension() {
        return DimensionType.SURFACE;
    }
}
