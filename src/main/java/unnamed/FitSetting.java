package unnamed;

/**
 * The settings of the fitting tools that {@link RadiusConstraintsEditor} edits, with their defaults:
 * the accepted fit distance, the allowed radii of cylinders and spheres, the half thickness of the
 * plane search and the quality switches.
 */
public enum FitSetting {
    ACCEPT_FIT_DIST(0.01),
    CYL_ENABLE_RADIUS_CONSTRAINT(Boolean.FALSE),
    CYL_RADIUS_ALLOWED_MIN(0.01),
    CYL_RADIUS_ALLOWED_MAX(1.0),
    SPHERE_ENABLE_RADIUS_CONSTRAINT(Boolean.FALSE),
    SPHERE_RADIUS_ALLOWED_MIN(0.05),
    SPHERE_RADIUS_ALLOWED_MAX(5.0),
    SEARCH_HALF_THICK_DEFAULT(0.02),
    PLANE_WITH_TEXTURE_HQ(Boolean.FALSE),
    PRECISION_LOW_QUALITY(Boolean.FALSE),
    PRECISION_HIGH_QUALITY(Boolean.TRUE);

    private final Object defaultValue;

    FitSetting(Object defaultValue) {
        this.defaultValue = defaultValue;
    }

    /** The value when the target holds none: a Boolean for a switch, a Double (metres) for a length. */
    public Object getDefaultValue() {
        return defaultValue;
    }

    /** The setting's value on a target, or its default. */
    public Object valueOf(Target target) {
        Object value = target == null ? null : target.getProperty(this);
        return value != null ? value : defaultValue;
    }
}
