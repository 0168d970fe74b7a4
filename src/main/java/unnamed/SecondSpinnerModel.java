package unnamed;

/**
 * The seconds field of a {@link DateTimeDialog}: 0 to 59, wrapping round at both ends.
 */
public class SecondSpinnerModel extends HourSpinnerModel {

    private static final long serialVersionUID = 1L;

    public SecondSpinnerModel(DateTimeDialog dialog, int value) {
        super(dialog, value, 59);
    }
}
