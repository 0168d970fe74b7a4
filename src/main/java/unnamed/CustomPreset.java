package unnamed;

/**
 * The view adjustment the user set by hand: its offset, level and whether it is on.
 * {@link #toPreset()} gives the built-in preset these values are, else this one.
 */
public class CustomPreset implements Preset {

    private int offset;
    private double amount = 2;
    private boolean enabled;

    public CustomPreset() {
    }

    public CustomPreset(double amount, int offset, boolean enabled) {
        this.amount = amount;
        this.offset = offset;
        this.enabled = enabled;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public int getOffset() {
        return offset;
    }

    /** A hand-set adjustment keeps the strength in force. */
    @Override
    public double getStrength() {
        return ActiveProject.getInstance().getStrength() / AdjustmentPanel.LEVEL_SCALE;
    }

    @Override
    public double getAmount() {
        return amount;
    }

    /** The built-in preset with these values, else this one. */
    public Preset toPreset() {
        for (StandardPreset preset : StandardPreset.values()) {
            if (preset.matches(offset, amount)) {
                return preset;
            }
        }
        return this;
    }

    @Override
    public String toString() {
        return Messages2.get("preset.custom");
    }
}
