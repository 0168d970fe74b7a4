package unnamed;

/**
 * How many parent levels a selection climbs; as an item, a parent item of the project tree
 * that can be shown expanded (a route search's item).
 */
public class ParentObject extends DocumentHandle {

    public static int parentDepth = 1;

    private boolean expanded;

    /** Shows the item's children in the tree, or hides them. */
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }
}
