package unnamed;

/**
 * The six sliders of a schedule node in {@link TransformFrame}, in order: move along X, Y and Z,
 * then scale along X, Y and Z. Their names are the ones the frame knows them by.
 */
public class SliderRanges {

    public static final String TRANSLATE_X = "Translate X";
    public static final String TRANSLATE_Y = "Translate Y";
    public static final String TRANSLATE_Z = "Translate Z";
    public static final String SCALE_X = "Scale X";
    public static final String SCALE_Y = "Scale Y";
    public static final String SCALE_Z = "Scale Z";

    public final RowValues primary;
    public final RowValues secondary;
    public final RowValues tertiary;
    public final RowValues quaternary;
    public final RowValues quinary;
    public final RowValues senary;

    public SliderRanges(RowValues primary, RowValues secondary, RowValues tertiary, RowValues quaternary, RowValues quinary, RowValues senary) {
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.quaternary = quaternary;
        this.quinary = quinary;
        this.senary = senary;
    }

    /** The rows in order. */
    public RowValues[] rows() {
        return new RowValues[] {primary, secondary, tertiary, quaternary, quinary, senary};
    }
}
