package unnamed;

/**
 * What an {@link EntryTable} shows and tells: the rows it lists ({@link EntryPresenter} for
 * MainFrame3, a {@link Host2} for each of MainFrame4's tabs), told of the row selected.
 */
public interface EntryHost {

    /** The rows of the table. */
    Bundle getBundle();

    /** A row was selected (null: none). */
    void select(TreeNode2 node);
}
