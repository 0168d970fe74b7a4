package unnamed;

/**
 * What shows an item and its popup menu (a view, a table): it shows the item again when the item changed.
 */
public interface Host {

    /** Shows the item again. */
    void refresh(DocumentHandle item);
}
