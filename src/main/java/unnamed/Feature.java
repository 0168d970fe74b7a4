package unnamed;

/**
 * The features a licence enables. A feature is enabled by a valid licence (its features are
 * applied by {@link LicenseChecker#applyAllFeatures}) or by the program itself through
 * {@link #setEnabled(boolean)}; without either it is off. Each feature has a level: the editions
 * of that level and above hold it (level 0: no edition, only the licence or the program switch
 * it). {@link DomainRestriction} keeps enabled features within the edition in force.
 */
public enum Feature {
    view3D("3D View", "The 3D view of the project", 1),
    DISPLAY_POINT_CLOUD("Display Point Cloud", "Shows the point clouds in the 3D view", 1),
    DISPLAY_STATIONS("Display Stations", "Shows the scan stations in the 3D view", 1),
    DISPLAY_AUTOLOAD("Display Autoload", "Loads the visible data while moving in the 3D view", 1),
    MOVE_AROUND("Move Around", "Turns the 3D view around a point", 1),
    MOVE_LEGACY("Move Legacy", "The former way of moving in the 3D view", 1),
    FLY_WALK("Fly Walk", "Flies or walks through the 3D view", 1),
    HUMAN_HEIGHT("Human Height", "Keeps the camera at a person's height", 1),
    PROJECTION_CAMERA("Projection Camera", "Switches between perspective and parallel projection", 1),
    RESET_VIEW("Reset View", "Brings the 3D view back to its start", 1),
    SEPARATOR("Separator", "Separators between the tool groups of the 3D view", 1),
    SVGIconDisplay("SVG Icon Display", "Draws the icons from their SVG images", 1),
    ImportAutoload("Import Autoload", "Loads imported files at once", 2),
    Sharing("Sharing", "Shares documents with other users", 2),
    DEMOL_VIEW("Demolition View", "Shows the demolition items", 2),
    COLLISION("Collision", "Detects collisions between items", 2),
    RFTAG("RF Tag", "Reads and places RF tags", 2),
    CloudSegmentation("Cloud Segmentation", "Splits point clouds into segments", 3),
    AutoDetection("Auto Detection", "Detects objects in point clouds", 3),
    ObjectConstruction("Object Construction", "Builds objects from fitted shapes", 3),
    VolumeObjectCreation("Volume Object Creation", "Creates volume objects", 3),
    DEMOL_EDIT("Demolition Edit", "Edits the demolition items", 3),
    MY4D_EXTENDED("4D Extended", "The extended 4D schedule window", 3),
    MSCREATOR("MS Creator", "Creates projects of its own", 3),
    ProtectedProjectReading("Protected Project Reading", "Opens protected and encrypted projects", 3),
    PLATINE_DETECTION("Platine Detection", "Detects platines in point clouds", 3),
    ExportFormat_STEP("Export Format STEP", "Exports models as STEP files", 3),
    TOUCH_SCREEN("Touch Screen", "The layout for touch screens", 0),
    SMART_ONLY("Smart Only", "Limits the program to its smart viewer", 0),
    EVAL("Evaluation", "An evaluation licence", 0),
    SafeMode("Safe Mode", "Starts without the optional parts", 0),
    DebugMode("Debug Mode", "Debugging tools and output", 0),
    POCFeatures("POC Features", "Features still being tried out", 0),
    TieToDomain("Tie To Domain", "Ties the licence to a network domain", 0);

    private final String name;
    private final String description;
    private final int level;
    private boolean enabled;

    Feature(String name, String description, int level) {
        this.name = name;
        this.description = description;
        this.level = level;
    }

    /** The feature's name, as licences name it (without its spaces). */
    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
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

    /** Whether any of the features is enabled (p11: the view settings' extra tab). */
    public static boolean anyEnabled(Feature... features) {
        for (Feature feature : features) {
            if (feature.isEnabled()) {
                return true;
            }
        }
        return false;
    }
}
