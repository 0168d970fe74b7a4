package unnamed;

/**
 * A column of a table model, one constant of an enum in the model's order: its index, the class of
 * its values and its heading.
 */
public interface ModelColumn {

    int ordinal();

    /** The class of the column's values. */
    Class<?> getType();

    /** The column's heading. */
    String getTitle();

    /** The column's index in the model. */
    default int index() {
        return ordinal();
    }
}
