package unnamed;

/**
 * A measured quantity and the unit it is shown in.
 */
public class Quantity {

    public static final Quantity PIPE_DIAM = new Quantity();

    private Unit unit = Unit.METRE;

    /** Sets the unit; with notify, tells the views. */
    public void setUnit(Unit unit, boolean notify) {
        this.unit = unit;
    }
}
