package unnamed;

/**
 * How lengths are shown: the unit and the number of decimals.
 */
public class UnitSettings {

    private Unit unit = Unit.METRE;
    private int decimals = 3;

    public Unit getUnit() {
        return unit;
    }

    public void setUnit(Unit unit) {
        this.unit = unit;
    }

    public int getDecimals() {
        return decimals;
    }

    public void setDecimals(int decimals) {
        this.decimals = decimals;
    }

    /** A length in metres as text in the unit, with its symbol. */
    public String format(double metres) {
        return new Quantity<>(Unit.METRE, metres).to(unit).format(decimals);
    }
}
