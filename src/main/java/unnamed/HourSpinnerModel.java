package unnamed;

import javax.swing.SpinnerNumberModel;

/**
 * The hours field of a {@link DateTimeDialog}: 0 to 23, wrapping round at both ends.
 */
public class HourSpinnerModel extends SpinnerNumberModel {

    private static final long serialVersionUID = 1L;

    private final DateTimeDialog dialog;

    public HourSpinnerModel(DateTimeDialog dialog, int value) {
        super(value, 0, 23, 1);
        this.dialog = dialog;
    }

    public DateTimeDialog getDialog() {
        return dialog;
    }

    @Override
    public Object getNextValue() {
        int value = getNumber().intValue();
        return value >= 23 ? 0 : value + 1;
    }

    @Override
    public Object getPreviousValue() {
        int value = getNumber().intValue();
        return value <= 0 ? 23 : value - 1;
    }
}
