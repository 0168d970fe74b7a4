package unnamed;

/**
 * The commands the windows hand to the application ({@code execute}, {@code fire}, {@code publish}):
 * each names what is to be done with the object that comes with it.
 */
public enum CommandKey {
    AFTER_CHANGE_LOCATOR_IN_CURRENT_WINDOW,
    APPLY_NODE_IN_SITE_LEVEL_COMPONENT,
    APPLY_NODE_IN_SITE_LEVEL_VIEW_PANEL,
    BEFORE_CLOSE_POV_WINDOW,
    BEFORE_SET_POV_PANEL,
    CLOSE_POV_WINDOW,
    CREATE_ITEM,
    CREATE_POV_WINDOW,
    DELETE_ITEMS,
    GROUP_SHARED,
    SET_ITEM_CREATE_MODE_CLASS,
    SET_POV_PANEL,
    SHOW_POV_WINDOW,
    SWITCH_LOCATOR_SCANUHDMODE
}
