package unnamed;

/**
 * The six axis rows of a schedule item's move ({@link Listener#getAxes()}), as
 * {@link TransformEditor} shows them: each says whether the axis is used, fixed, and its values.
 */
public class AxisSet {

    public final AxisValue first = new AxisValue();
    public final AxisValue second = new AxisValue();
    public final AxisValue third = new AxisValue();
    public final AxisValue fourth = new AxisValue();
    public final AxisValue fifth = new AxisValue();
    public final AxisValue sixth = new AxisValue();
}
