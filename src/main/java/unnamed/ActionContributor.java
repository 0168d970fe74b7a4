package unnamed;

import java.util.List;

/**
 * An item that adds popup menu entries of its own to the entries the context menus give it.
 */
public interface ActionContributor {

    /**
     * Adds the item's own entries.
     *
     * @param inMap whether the menu is the one of a map view
     * @param items the entries of the menu, to add to
     */
    void contribute(boolean inMap, List<Choice> items);

    /**
     * Adds an item's own entries, when it has some.
     *
     * @param item the clicked item
     * @param inMap whether the menu is the one of a map view
     * @param items the entries of the menu, to add to
     */
    static void addItems(Object item, boolean inMap, List<Choice> items) {
        if (item instanceof ActionContributor) {
            ((ActionContributor) item).contribute(inMap, items);
        }
    }

    /**
     * Adds an item's own entries, when it has some (the context menus' locate entries of a map view).
     *
     * @return whether entries were added
     */
    static boolean contribute(Object item, boolean inMap, List<Choice> items) {
        int before = items.size();
        addItems(item, inMap, items);
        return items.size() > before;
    }
}
