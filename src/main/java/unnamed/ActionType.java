package unnamed;

/**
 * What an item's context menu does in each view ({@link MenuAction}): go to it, show it, hide it, or
 * show only it; {@link #UNKNOWN} holds the internal builds' extra entries.
 */
public enum ActionType {
    LOCATE("locate", "walk"),
    SHOW("show", "show"),
    HIDE("hide", "hide"),
    ISOLATE("isolate", "details"),
    UNKNOWN("unknown", "open");

    private final String key;
    private final String icon;

    ActionType(String key, String icon) {
        this.key = key;
        this.icon = icon;
    }

    /** The submenu's label. */
    public Messages getLabel() {
        return new Messages("actiontype." + key);
    }

    /** The submenu's icon name (in {@code icons/menu}). */
    public String getDescription() {
        return icon;
    }
}
