package unnamed;

import java.util.Objects;

/**
 * The heights a page covers, in metres: from its lower level to its upper one.
 */
public class PageSpec {

    private final double lower;
    private final double upper;

    public PageSpec(double lower, double upper) {
        this.lower = lower;
        this.upper = upper;
    }

    public PageSpec(PageSpec other) {
        this(other.lower, other.upper);
    }

    /** The lowest height. */
    public double getLower() {
        return lower;
    }

    /** The highest height. */
    public double getUpper() {
        return upper;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof PageSpec other && lower == other.lower && upper == other.upper;
    }

    @Override
    public int hashCode() {
        return Objects.hash(lower, upper);
    }

    /** Where the page starts: its lower end. */
    public double getOffset() {
        return lower;
    }

    /** How wide the page is: from its lower to its upper end. */
    public double getWidth() {
        return upper - lower;
    }
}
