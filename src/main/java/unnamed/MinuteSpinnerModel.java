package unnamed;

/**
 * The minutes field of a {@link DateTimeDialog}: 0 to 59, wrapping round at both ends.
 */
public class MinuteSpinnerModel extends HourSpinnerModel {

    private static final long serialVersionUID = 1L;

    public MinuteSpinnerModel(DateTimeDialog dialog, int value) {
        super(dialog, value, 59);
    }
}
