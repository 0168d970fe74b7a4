package unnamed;

/**
 * The items chosen in a view.
 */
public class Selection {

    private final java.util.List<Object> items = new java.util.ArrayList<>();

    /** The items; the list is the selection's own. */
    public java.util.List<Object> getItems() {
        return items;
    }
}
