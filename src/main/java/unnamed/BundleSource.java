package unnamed;

/**
 * What one tree-table tab of the 4D schedule window ({@link MainWindow}) lists: a bundle of entries
 * of the schedule model, and the table that shows them (refreshed when the source changes).
 */
public class BundleSource {

    private final Bundle bundle;
    private Resources table;

    public BundleSource() {
        this(new Bundle());
    }

    public BundleSource(Bundle bundle) {
        this.bundle = bundle;
    }

    /** The entries the tab lists. */
    public Bundle getBundle() {
        return bundle;
    }

    /** Keeps the table that shows the entries. */
    public void setTable(Resources table) {
        this.table = table;
    }

    public Resources getTable() {
        return table;
    }

    /** Shows the entries again in the table, when there is one. */
    public void changed() {
        if (table != null) {
            table.refresh();
        }
    }
}
