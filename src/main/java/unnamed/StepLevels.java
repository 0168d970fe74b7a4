package unnamed;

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
}
