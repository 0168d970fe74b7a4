package unnamed;

import javax.swing.Icon;
import javax.swing.JComponent;

/**
 * One entry of a popup menu: a label with an optional icon and the action it runs. One entry of
 * a menu may be the default, whose action runs on the click that would otherwise open the menu.
 */
public interface Choice {

    /** The text shown for the entry. */
    String getLabel();

    /** The icon shown next to the label, or null. */
    Icon getIcon();

    /** The preferred height of the entry's menu row, in pixels. */
    int getHeight();

    /** Whether the entry can be chosen. */
    boolean isEnabled();

    /** Whether the entry is the default of its menu. */
    boolean isDefault();

    /** What the entry does when chosen. */
    Runnable getAction();

    /** The component showing the entry in a menu. */
    JComponent createMenu();

    /** Whether the entry goes after the others, below a separator, when a menu's entries are sorted. */
    default boolean isTrailing() {
        return false;
    }
}
