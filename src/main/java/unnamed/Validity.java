package unnamed;

import java.util.List;

/** Checks of measured sizes against the sizes asked for. */
public class Validity {

    private Validity() {
    }

    /**
     * Whether a measured rectangle has the size asked for: each side within the tolerance (the sides
     * may be swapped).
     *
     * @param reasons the texts of the sides that are off are added to it, or null
     */
    public static boolean check(double width, double height, double measuredWidth, double measuredHeight,
            double tolerance, List<String> reasons) {
        boolean straight = Math.abs(width - measuredWidth) <= tolerance && Math.abs(height - measuredHeight) <= tolerance;
        boolean swapped = Math.abs(width - measuredHeight) <= tolerance && Math.abs(height - measuredWidth) <= tolerance;
        if (!straight && !swapped && reasons != null) {
            if (Math.abs(width - measuredWidth) > tolerance) {
                reasons.add("width " + measuredWidth + " / " + width);
            }
            if (Math.abs(height - measuredHeight) > tolerance) {
                reasons.add("height " + measuredHeight + " / " + height);
            }
        }
        return straight || swapped;
    }
}
