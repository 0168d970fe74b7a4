package unnamed;

/**
 * A row of a section of the schedule chart; when painting, it also receives the item found under
 * the mouse.
 */
public class ResultField extends RootItem {

    /** The item under the mouse found by the last paint, or null. */
    public RootItem selected;

    private RootItem owner;

    /** The item the field is a row of (i14b). */
    public RootItem getOwner() {
        return owner;
    }

    public void setOwner(RootItem owner) {
        this.owner = owner;
    }
}
