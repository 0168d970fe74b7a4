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

    /**
     * Prepares a model for the view.
     *
     * @param model the model, or null
     * @param hidden whether the model is not shown
     * @param unitFactor the length of the model's unit, in metres
     * @param multiplier how many units a model coordinate counts
     * @param modified whether the model counts as changed and not saved
     * @param valid whether the model can be shown
     * @return the model, scaled to metres; null for no model or one that is not valid
     */
    public Document2 prepare(Document2 model, boolean hidden, double unitFactor, long multiplier, boolean modified, boolean valid) {
        if (model == null || !valid) {
            return null;
        }
        model.setScale(unitFactor * multiplier);
        model.setHidden(hidden);
        model.setModified(new java.util.Date(), modified);
        return model;
    }
}
