package unnamed;

import distortion.DistortionModel;

/**
 * A distortion whose settings can be edited: its order (0 off, 1 linear, 2 quadratic, 3 cubic, up to
 * {@link #MAX_ORDER}) and four switches: active, fixed (not refined), logarithmic and mirrored.
 */
public class PointSink implements DistortionModel {

    /** The highest order offered. */
    public static final int MAX_ORDER = 6;

    private int mode;
    private boolean optionOne = true;
    private boolean optionTwo;
    private boolean optionThree;
    private boolean optionFour;

    public int getMode() {
        return mode;
    }

    /**
     * Sets the order.
     *
     * @param mode the order; kept within 0..{@link #MAX_ORDER} when {@code clamp}
     * @param clamp whether an order out of range is brought into it (otherwise it is refused)
     * @param activate whether an order above 0 switches the distortion on
     */
    public void setMode(int mode, boolean clamp, boolean activate) {
        if (mode < 0 || mode > MAX_ORDER) {
            if (!clamp) {
                throw new IllegalArgumentException("No distortion order " + mode);
            }
            mode = Math.max(0, Math.min(MAX_ORDER, mode));
        }
        this.mode = mode;
        if (activate && mode > 0) {
            optionOne = true;
        }
    }

    /** Whether the distortion is applied. */
    public boolean isOptionOne() {
        return optionOne;
    }

    public void setOptionOne(boolean active) {
        optionOne = active;
    }

    /** Whether its coefficients are fixed (not refined). */
    public boolean isOptionTwo() {
        return optionTwo;
    }

    public void setOptionTwo(boolean fixed) {
        optionTwo = fixed;
    }

    /** Whether it works on a logarithmic scale. */
    public boolean isOptionThree() {
        return optionThree;
    }

    public void setOptionThree(boolean log) {
        optionThree = log;
    }

    /** Whether it is mirrored. */
    public boolean isOptionFour() {
        return optionFour;
    }

    public void setOptionFour(boolean mirrored) {
        optionFour = mirrored;
    }
}
