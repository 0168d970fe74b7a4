package unnamed;

import org.jdesktop.swingx.treetable.AbstractMutableTreeTableNode;

/**
 * A row of an entry tree table: a {@link BundleItem} and the values of its item in the table's
 * columns (looked up by column name through {@link PropertyLookup}; an empty entry has none).
 */
public class TreeNode2 extends AbstractMutableTreeTableNode {

    private final String[] columnNames;

    /**
     * @param data
     *        the entry of the row.
     * @param columnNames
     *        the names of the table's columns, each the property of the item it shows.
     */
    public TreeNode2(BundleItem data, String[] columnNames) {
        super(data);
        this.columnNames = columnNames;
    }

    /** The entry of the row. */
    public BundleItem getData() {
        return (BundleItem) getUserObject();
    }

    @Override
    public Object getValueAt(int column) {
        final Attributable item = getData() == null ? null : getData().getItem();
        if (item == null || column < 0 || column >= columnNames.length) {
            return null;
        }
        return PropertyLookup.getValue(columnNames[column], item);
    }

    @Override
    public int getColumnCount() {
        return columnNames.length;
    }

    @Override
    public String toString() {
        final Attributable item = getData() == null ? null : getData().getItem();
        return item == null ? "" : String.valueOf(item);
    }
}
