package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * The kinds of measured quantity, each with its unit enum and the unit options the settings show.
 */
public enum DimensionType {
    LENGTH(Unit.class, "m"),
    SURFACE(AreaUnit.class, "m\u00b2"),
    VOLUME(VolumeUnit.class, "m\u00b3"),
    ANGLE(AngleUnit.class, "rad"),
    TIME(TimeUnit2.class, "s"),
    MASS(Void.class, "kg"),
    NONE(Void.class, "");

    private final Class<?> unitClass;
    private final String baseSymbol;

    DimensionType(Class<?> unitClass, String baseSymbol) {
        this.unitClass = unitClass;
        this.baseSymbol = baseSymbol;
    }

    /** The symbol of the dimension's base unit (the unit of factor 1). */
    public String getBaseSymbol() {
        return baseSymbol;
    }

    /** The enum of this dimension's units (not an enum for the dimensions without units to choose). */
    public Class<?> getUnitClass() {
        return unitClass;
    }

    /** The key the views observe (through {@link I18n#addObserver}) for changes of this dimension's units. */
    public String getUnitKey() {
        return "units." + name().toLowerCase(Locale.ROOT);
    }

    /** The unit options of this dimension; the first is the unit values are shown in by default. */
    public List<UnitOption> getOptions() {
        List<UnitOption> options = new ArrayList<>();
        for (UnitOption option : Quantity.getOptions()) {
            if (option.getDimension() == this) {
                options.add(option);
            }
        }
        return Collections.unmodifiableList(options);
    }

    /** The unit of this dimension with the given symbol or name, or null. */
    public UnitEnum findUnit(String text) {
        if (!unitClass.isEnum()) {
            return null;
        }
        for (Object constant : unitClass.getEnumConstants()) {
            UnitEnum unit = (UnitEnum) constant;
            if (!((Enum<?>) constant).name().equals("PIVOT")
                    && (unit.getSymbol().equals(text) || ((Enum<?>) constant).name().equalsIgnoreCase(text))) {
                return unit;
            }
        }
        return null;
    }
}
