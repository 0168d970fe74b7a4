package unnamed;

/**
 * The groups of buttons a 3D view's painted navigation menu ({@link ViewNavigationPanel}) can hold,
 * in the order the view lists them.
 */
public enum ViewAction {
    MOVE_AROUND,
    MOVE_LEGACY,
    FLY_WALK,
    HUMAN_HEIGHT,
    PROJECTION_CAMERA,
    RESET_VIEW,
    DISPLAY_POINT_CLOUD,
    DISPLAY_STATIONS,
    DISPLAY_AUTOLOAD,
    SEPARATOR,
    LOCALIZE_ON_2D,
    SCREENSHOT,
    SWITCH_STATIONS,
    ZOOM,
    FOREIGN_STATIONS
}
