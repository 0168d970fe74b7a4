package unnamed;

import javax.swing.table.DefaultTableModel;

/**
 * The rows of a window's table, shown and not edited in place (the window's own controls change them).
 */
class RowTableModel extends DefaultTableModel {

    private final Object owner;

    RowTableModel(Object owner, Object[][] rows, Object[] columnNames) {
        super(rows, columnNames);
        this.owner = owner;
    }

    @Override
    public boolean isCellEditable(int row, int column) {
        return false;
    }
}
