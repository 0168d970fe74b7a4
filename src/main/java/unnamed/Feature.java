package unnamed;

/**
 * The features a licence edition enables.
 */
public enum Feature {
    SVGIconDisplay;

    private boolean enabled;

    public boolean isEnabled() {
        return enabled;
    }
}
