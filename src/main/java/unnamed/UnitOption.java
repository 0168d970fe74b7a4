package unnamed;

/**
 * One choice of the units settings: the unit a kind of value (lengths, pipe diameters, angles,
 * ...) is shown in, and its number of decimals (null: the general precision).
 */
public class UnitOption {

    private final String labelKey;
    private final DimensionType dimension;
    private UnitEnum unit;
    private Integer precision;

    public UnitOption(String labelKey, DimensionType dimension, UnitEnum unit) {
        this.labelKey = labelKey;
        this.dimension = dimension;
        this.unit = unit;
    }

    /** The label the settings show. */
    public String getLabel() {
        return Messages.get(labelKey);
    }

    public DimensionType getDimension() {
        return dimension;
    }

    public UnitEnum getUnit() {
        return unit;
    }

    /**
     * Sets the unit; with notify, tells the views that observe the dimension's units.
     *
     * @throws IllegalArgumentException
     *         when the unit is of another dimension.
     */
    public void setUnit(UnitEnum unit, boolean notify) {
        if (unit.getDimension() != dimension) {
            throw new IllegalArgumentException(unit + " is no unit of " + dimension);
        }
        this.unit = unit;
        if (notify) {
            I18n.notifyObservers(dimension.getUnitKey(), this);
        }
    }

    public Integer getPrecision() {
        return precision;
    }

    public void setPrecision(Integer precision) {
        this.precision = precision;
    }
}
