package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The items chosen in a view.
 */
public class Selection {

    private final List<Object> items = new ArrayList<>();

    /** The items; the list is the selection's own. */
    public List<Object> getItems() {
        return items;
    }
}
