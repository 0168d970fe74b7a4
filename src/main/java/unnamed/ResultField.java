package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of a section of the schedule chart; when painting, it also receives the item found under
 * the mouse.
 */
public class ResultField extends RootItem {

    /** The item under the mouse found by the last paint, or null. */
    public RootItem selected;

    private RootItem owner;

    /** The item the field is a row of. */
    public RootItem getOwner() {
        return owner;
    }

    public void setOwner(RootItem owner) {
        this.owner = owner;
    }

    /* The field as a category of the 4D schedule's folders (DialogActions2's folder picker). */

    private final List<Folder> folders = new ArrayList<>();

    /** Whether the field is shown. */
    public boolean isActive() {
        return alwaysShown || session.isActive();
    }

    /** The schedule folders of this category; the list is the field's own. */
    public List<Folder> getFolders() {
        return folders;
    }
}
