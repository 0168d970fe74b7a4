package unnamed;

/**
 * The features a licence enables. A feature is enabled by a valid licence (its features are
 * applied by {@link LicenseChecker#applyAllFeatures}) or by the program itself through
 * {@link #setEnabled(boolean)}; without either it is off. Each feature has a level: the editions
 * of that level and above hold it (level 0: no edition, only the licence or the program switch
 * it). {@link DomainRestriction} keeps enabled features within the edition in force.
 */
public enum Feature {
    view3D("3D View", 1),
    DISPLAY_POINT_CLOUD("Display Point Cloud", 1),
    DISPLAY_STATIONS("Display Stations", 1),
    DISPLAY_AUTOLOAD("Display Autoload", 1),
    MOVE_AROUND("Move Around", 1),
    MOVE_LEGACY("Move Legacy", 1),
    FLY_WALK("Fly Walk", 1),
    HUMAN_HEIGHT("Human Height", 1),
    PROJECTION_CAMERA("Projection Camera", 1),
    RESET_VIEW("Reset View", 1),
    SEPARATOR("Separator", 1),
    SVGIconDisplay("SVG Icon Display", 1),
    ImportAutoload("Import Autoload", 2),
    Sharing("Sharing", 2),
    DEMOL_VIEW("Demolition View", 2),
    COLLISION("Collision", 2),
    RFTAG("RF Tag", 2),
    CloudSegmentation("Cloud Segmentation", 3),
    AutoDetection("Auto Detection", 3),
    ObjectConstruction("Object Construction", 3),
    VolumeObjectCreation("Volume Object Creation", 3),
    DEMOL_EDIT("Demolition Edit", 3),
    MY4D_EXTENDED("4D Extended", 3),
    MSCREATOR("MS Creator", 3),
    ProtectedProjectReading("Protected Project Reading", 3),
    PLATINE_DETECTION("Platine Detection", 3),
    ExportFormat_STEP("Export Format STEP", 3),
    TOUCH_SCREEN("Touch Screen", 0),
    SMART_ONLY("Smart Only", 0),
    EVAL("Evaluation", 0),
    SafeMode("Safe Mode", 0),
    DebugMode("Debug Mode", 0),
    POCFeatures("POC Features", 0),
    TieToDomain("Tie To Domain", 0);

    private final String name;
    private final int level;
    private boolean enabled;

    Feature(String name, int level) {
        this.name = name;
        this.level = level;
    }

    /** The feature's name, as licences name it (without its spaces). */
    public String getName() {
        return name;
    }

    public String getDescription() {
        return Messages.get("feature." + name() + ".description");
    }

    /** Whether only the advanced editions hold this feature. */
    public boolean isAdvanced() {
        return level >= 3;
    }

    /** The lowest edition level that holds this feature; 0 when no edition does. */
    int getLevel() {
        return level;
    }

    /** Whether an edition holds this feature. */
    public boolean isIn(EntryCategory category) {
        return level > 0 && category != null && category.getLevel() >= level;
    }

    /**
     * Whether the feature is enabled: switched on (by the licence or the program) and within the
     * edition in force.
     */
    public boolean isEnabled() {
        return enabled && DomainRestriction.allows(this);
    }

    /** Switches the feature on or off. */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /** Why the feature's controls are disabled: the licence does not hold it. */
    public String getDisabledMessage() {
        return Messages.get("feature.disabled", name());
    }

    /** Whether any of the features is enabled (the view settings' extra tab). */
    public static boolean anyEnabled(Feature... features) {
        for (Feature feature : features) {
            if (feature.isEnabled()) {
                return true;
            }
        }
        return false;
    }
}
