package unnamed;

/**
 * A menu entry with children that can be marked as the menu's main entry: shown first in bold, its
 * default child runs when the entry itself is chosen.
 */
public interface ExpandableMenuItem {

    void setExpanded(boolean expanded);

    boolean isExpanded();
}
