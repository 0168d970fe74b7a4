package unnamed;

/**
 * Base of the program's views.
 */
public class AppContext {

    /** Whether views load their content only when it is shown. */
    public static boolean lazyMode;

    /** The open project session. */
    public static AppContext3 getContext() {
        return AppContext3.getInstance();
    }

    /**
     * Shows the popup menu of a set of entries.
     *
     * @param items the entries.
     * @param component the component the coordinates belong to, or null for screen coordinates.
     * @param x where the menu opens.
     * @param y where the menu opens.
     * @return the menu, shown unless it has no entries.
     */
    public static javax.swing.JPopupMenu showPopup(ItemSet items, java.awt.Component component, int x, int y) {
        javax.swing.JPopupMenu menu = items.createPopup();
        if (menu.getComponentCount() > 0) {
            menu.show(component, x, y);
        }
        return menu;
    }

    /** Whether the views log what they do (pick names, owners) at debug level. */
    public static boolean debug;
}
