package unnamed;

import javax.swing.SpinnerNumberModel;

/**
 * The hours field of a {@link DateTimeDialog}: 0 to 23, wrapping round at both ends; the minutes and
 * seconds fields are the same with another maximum.
 */
public class HourSpinnerModel extends SpinnerNumberModel {

    private static final long serialVersionUID = 1L;

    public HourSpinnerModel(DateTimeDialog dialog, int value) {
        this(dialog, value, 23);
    }

    protected HourSpinnerModel(DateTimeDialog dialog, int value, int maximum) {
        super(value, 0, maximum, 1);
    }

    @Override
    public Object getNextValue() {
        int value = getNumber().intValue();
        int maximum = ((Number) getMaximum()).intValue();
        return value >= maximum ? 0 : value + 1;
    }

    @Override
    public Object getPreviousValue() {
        int value = getNumber().intValue();
        return value <= 0 ? getMaximum() : value - 1;
    }
}
