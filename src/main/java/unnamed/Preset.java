package unnamed;

/**
 * A preset of the view adjustment ({@link AdjustmentPanel}): the vertical offset in percent, the
 * strength and the level it sets.
 */
public interface Preset {

    /** The vertical offset, in percent (-100..100). */
    int getOffset();

    /** The strength (the panel scales it by {@link AdjustmentPanel#LEVEL_SCALE}). */
    double getStrength();

    /** The level (2..{@link AdjustmentPanel#MAX_LEVEL}). */
    double getAmount();
}
