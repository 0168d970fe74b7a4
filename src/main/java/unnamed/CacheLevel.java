package unnamed;

import java.util.Locale;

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

    /** The level's name as the settings show it. */
    public Messages getLabel() {
        return new Messages("cachelevel." + name().toLowerCase(Locale.ROOT));
    }

    /** The level of an index (clamped to the levels). */
    public static CacheLevel fromOrdinal(int ordinal) {
        CacheLevel[] levels = values();
        return levels[Math.max(0, Math.min(ordinal, levels.length - 1))];
    }
}
