package unnamed;

import java.awt.Color;

/**
 * Seven step sizes in increasing order, from the largest step down to the largest step up
 * (the middle one is usually no step).
 */
public class StepLevels {

    private final float[] levels;

    public StepLevels(float largeDown, float mediumDown, float smallDown, float none,
            float smallUp, float mediumUp, float largeUp) {
        this.levels = new float[] { largeDown, mediumDown, smallDown, none, smallUp, mediumUp, largeUp };
    }

    /** The step at a position, 0 to 6. */
    public float get(int index) {
        return levels[index];
    }

    /**
     * The colour of a deviation on the scale of the steps: green within the small steps, turning to
     * blue towards the largest step down and to red towards the largest step up.
     */
    public Color colorAt(float value) {
        float low = levels[2];
        float high = levels[4];
        if (value >= low && value <= high) {
            return Color.GREEN;
        }
        float reach = value > high ? (value - high) / (levels[6] - high) : (low - value) / (low - levels[0]);
        float t = Math.min(1.0f, Math.max(0.0f, reach));
        // hue 1/3 (green) to 0 (red) above, to 2/3 (blue) below
        float hue = value > high ? (1.0f - t) / 3.0f : (1.0f + t) / 3.0f;
        return Color.getHSBColor(hue, 1.0f, 1.0f);
    }
}
