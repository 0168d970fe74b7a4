package unnamed;

/**
 * The options under which loaded handles are inserted into the project's clips.
 */
public class InsertOptions {

    private boolean visible = true;
    private boolean selectable = true;
    private boolean locked;

    /** Options under which handles are shown, selectable and not locked. */
    public InsertOptions() {
    }

    /**
     * @param visible whether the inserted handles are shown
     * @param selectable whether they can be selected
     * @param locked whether they are locked
     */
    public InsertOptions(boolean visible, boolean selectable, boolean locked) {
        this.visible = visible;
        this.selectable = selectable;
        this.locked = locked;
    }

    public boolean isVisible() {
        return visible;
    }

    public boolean isSelectable() {
        return selectable;
    }

    public boolean isLocked() {
        return locked;
    }
}
