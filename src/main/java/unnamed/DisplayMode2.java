package unnamed;

/**
 * Which local areas a POV view shows with its station: by default none chosen, none at all, the
 * station's own, those of the site the station is attached to, or those of the nearest site.
 * The settings dialog shows the four choices as radio buttons in the order of their index.
 */
public enum DisplayMode2 {
    DEFAULT,
    DISPLAY_NO_LOCAL_AREAS,
    DISPLAY_STATION_LOCAL_AREAS,
    DISPLAY_ATTACHED_SITE_LOCAL_AREAS,
    DISPLAY_NEAREST_SITE_LOCAL_AREAS;

    /** The mode's place in the list of choices: 0 for the default, 1 to 4 for the others. */
    public int getIndex() {
        return ordinal();
    }
}
