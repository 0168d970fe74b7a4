package unnamed;

/**
 * A row of a section of the schedule chart; when painting, it also receives the item found under
 * the mouse.
 */
public class ResultField extends RootItem {

    /** The item under the mouse found by the last paint, or null. */
    public RootItem selected;
}
