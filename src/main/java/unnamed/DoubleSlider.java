package unnamed;

import java.util.function.Function;

import javax.swing.JSlider;

/**
 * A slider over decimal values: from a minimum to a maximum in steps; its int positions 0..n map
 * to minimum + position * step.
 */
public class DoubleSlider extends JSlider {

    private static final long serialVersionUID = 1L;

    private final double minimum;
    private final double step;

    public DoubleSlider(double minimum, double maximum, double step) {
        super(0, (int) Math.round((maximum - minimum) / step));
        this.minimum = minimum;
        this.step = step;
    }

    /** The decimal value of a position. */
    public Function<Integer, Double> valueMapper() {
        return position -> minimum + position * step;
    }

    public double getDoubleValue() {
        return valueMapper().apply(getValue());
    }

    /** Moves to the position nearest the value. */
    public void setDoubleValue(double value) {
        setValue((int) Math.round((value - minimum) / step));
    }
}
