package unnamed;

/**
 * The view adjustment's built-in presets, from a slight to a strong adjustment.
 */
public enum StandardPreset implements Preset {
    SMALL("preset.small", 0, 1.0, 5),
    MEDIUM("preset.medium", 0, 2.5, 15),
    POWERFUL("preset.powerful", 0, 5.0, 40);

    private final String label;
    private final int offset;
    private final double strength;
    private final double amount;

    StandardPreset(String label, int offset, double strength, double amount) {
        this.label = label;
        this.offset = offset;
        this.strength = strength;
        this.amount = amount;
    }

    @Override
    public int getOffset() {
        return offset;
    }

    @Override
    public double getStrength() {
        return strength;
    }

    @Override
    public double getAmount() {
        return amount;
    }

    /** Whether the preset sets this offset and level. */
    boolean matches(int offset, double amount) {
        return this.offset == offset && this.amount == amount;
    }

    @Override
    public String toString() {
        return Messages2.get(label);
    }
}
