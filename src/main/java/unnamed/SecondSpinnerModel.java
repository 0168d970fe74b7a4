package unnamed;

import javax.swing.SpinnerNumberModel;

/**
 * The seconds field of a {@link DateTimeDialog}: 0 to 59, wrapping round at both ends.
 */
public class SecondSpinnerModel extends SpinnerNumberModel {

    private static final long serialVersionUID = 1L;

    private final DateTimeDialog dialog;

    public SecondSpinnerModel(DateTimeDialog dialog, int value) {
        super(value, 0, 59, 1);
        this.dialog = dialog;
    }

    public DateTimeDialog getDialog() {
        return dialog;
    }

    @Override
    public Object getNextValue() {
        int value = getNumber().intValue();
        return value >= 59 ? 0 : value + 1;
    }

    @Override
    public Object getPreviousValue() {
        int value = getNumber().intValue();
        return value <= 0 ? 59 : value - 1;
    }
}
