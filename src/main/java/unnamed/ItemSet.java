package unnamed;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JPopupMenu;

/**
 * The entries of one popup menu, in their order, and the menu built from them.
 */
public class ItemSet {

    private final List<Choice> items = new ArrayList<>();
    private boolean dirty;

    /** Adds an entry at the end; the set is then changed. */
    public void addEntry(Choice entry) {
        items.add(entry);
        dirty = true;
    }

    public List<Choice> getItems() {
        return items;
    }

    /** Whether entries were added since the flag was last cleared. */
    public boolean isDirty() {
        return dirty;
    }

    public void setDirty(boolean dirty) {
        this.dirty = dirty;
    }

    /**
     * Builds the popup menu of the entries: separators only between other entries, never two in
     * a row, at the start or at the end.
     *
     * @return the menu.
     */
    public JPopupMenu createPopup() {
        JPopupMenu menu = new JPopupMenu();
        boolean pendingSeparator = false;
        for (Choice item : items) {
            if (item instanceof Separator) {
                pendingSeparator = menu.getComponentCount() > 0;
                continue;
            }
            if (pendingSeparator) {
                menu.addSeparator();
                pendingSeparator = false;
            }
            menu.add(item.createMenu());
        }
        dirty = false;
        return menu;
    }
}
