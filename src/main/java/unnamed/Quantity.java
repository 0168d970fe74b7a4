package unnamed;

import java.util.List;
import java.util.Locale;

/**
 * A measured value and the unit it is in; converts to any unit of its dimension. The unit options
 * of the settings (the units lengths, pipe diameters, angles, areas and volumes are shown in) are
 * kept here.
 *
 * @param <U> the kind of unit.
 */
public class Quantity<U extends UnitEnum> extends Number {

    private static final long serialVersionUID = 1L;

    /** The unit lengths are shown in. */
    public static final UnitOption LENGTH = new UnitOption("units.option.length", DimensionType.LENGTH, Unit.METRE);

    /** The unit pipe diameters are shown in. */
    public static final UnitOption PIPE_DIAM = new UnitOption("units.option.pipediameter", DimensionType.LENGTH,
            Unit.MILLIMETER);

    /** The unit angles are shown in. */
    public static final UnitOption ANGLE = new UnitOption("units.option.angle", DimensionType.ANGLE, AngleUnit.DEGREE);

    /** The unit areas are shown in. */
    public static final UnitOption AREA = new UnitOption("units.option.area", DimensionType.SURFACE, AreaUnit.METRE2);

    /** The unit volumes are shown in. */
    public static final UnitOption VOLUME = new UnitOption("units.option.volume", DimensionType.VOLUME,
            VolumeUnit.METRE3);

    private static final List<UnitOption> OPTIONS = List.of(LENGTH, PIPE_DIAM, ANGLE, AREA, VOLUME);

    private static final int[] flags = new int[0];

    private final U unit;
    private final double value;

    public Quantity(U unit, Number value) {
        this.unit = unit;
        this.value = value.doubleValue();
    }

    /** The unit options of the settings. */
    public static List<UnitOption> getOptions() {
        return OPTIONS;
    }

    /** Flag holder left by the obfuscator: present, so loops check before they read. */
    public static int[] getFlags() {
        return flags;
    }

    public U getUnit() {
        return unit;
    }

    public DimensionType getDimension() {
        return unit.getDimension();
    }

    public boolean hasDimension(DimensionType type) {
        return getDimension() == type;
    }

    /**
     * The same quantity in another unit.
     *
     * @throws IllegalArgumentException
     *         when the unit is of another dimension.
     */
    public <V extends UnitEnum> Quantity<V> to(V target) {
        if (target.getDimension() != getDimension()) {
            throw new IllegalArgumentException("Cannot convert " + getDimension() + " to " + target.getDimension());
        }
        return new Quantity<>(target, value * unit.getFactor() / target.getFactor());
    }

    /** Same as {@link #to}. */
    public <V extends UnitEnum> Quantity<V> convertTo(V target) {
        return to(target);
    }

    /** The value and the unit's symbol, with at most the given number of decimals. */
    public String format(int decimals) {
        return format(decimals, Locale.getDefault(Locale.Category.FORMAT));
    }

    public String format(int decimals, Locale locale) {
        String symbol = unit.getSymbol();
        String number = UnitEnum.format(value, decimals, 0, locale);
        return symbol.isEmpty() ? number : number + " " + symbol;
    }

    @Override
    public int intValue() {
        return (int) value;
    }

    @Override
    public long longValue() {
        return (long) value;
    }

    @Override
    public float floatValue() {
        return (float) value;
    }

    @Override
    public double doubleValue() {
        return value;
    }

    @Override
    public String toString() {
        return format(6, Locale.ROOT);
    }
}
