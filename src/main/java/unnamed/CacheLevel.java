package unnamed;

/**
 * How much the caches keep, from nothing to everything, and how images are then shown and laid out.
 */
public enum CacheLevel {
    NONE(Screen.ORIG, Screen.ORIG), MEDIUM(Screen.ORIG, Screen.Z), HIGH(Screen.Z, Screen.Z);

    private final Screen display;
    private final Screen layout;

    CacheLevel(Screen display, Screen layout) {
        this.display = display;
        this.layout = layout;
    }

    public boolean isAtLeast(CacheLevel other) {
        return ordinal() >= other.ordinal();
    }

    public boolean matches(CacheLevel other) {
        return this == other;
    }

    public Screen getDisplay() {
        return display;
    }

    public Screen getLayout() {
        return layout;
    }
}
