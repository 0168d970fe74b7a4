package unnamed;

/**
 * Units of volumes. {@code PIVOT} stands for the unit chosen in the settings.
 */
public enum VolumeUnit implements UnitEnum {
    METRE3(1.0, "m\u00b3"),
    LITRE(1.0E-3, "l"),
    CENTIMETER3(1.0E-6, "cm\u00b3"),
    FOOT3(0.028316846592, "ft\u00b3"),
    PIVOT(Double.NaN, "");

    private final double factor;
    private final String symbol;

    VolumeUnit(double factor, String symbol) {
        this.factor = factor;
        this.symbol = symbol;
    }

    /** The size of the unit, in cubic metres. */
    @Override
    public double getFactor() {
        return this == PIVOT ? UnitEnum.displayUnit(DimensionType.VOLUME).getFactor() : factor;
    }

    @Override
    public String getSymbol() {
        return this == PIVOT ? UnitEnum.displayUnit(DimensionType.VOLUME).getSymbol() : symbol;
    }

    @Override
    public DimensionType getDimension() {
        return DimensionType.VOLUME;
    }
}
