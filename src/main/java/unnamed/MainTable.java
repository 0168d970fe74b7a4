package unnamed;

import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

/**
 * The table of a 4D window's result list: read-only rows whose last column is a check box
 * (the results to open).
 */
public class MainTable extends JTable {

    private static final long serialVersionUID = 1L;

    private final MainWindow window;

    public MainTable(MainWindow window, DefaultTableModel model) {
        super(model);
        this.window = window;
    }

    public MainWindow getWindow() {
        return window;
    }

    @Override
    public Class<?> getColumnClass(int column) {
        return column == getColumnCount() - 1 ? Boolean.class : super.getColumnClass(column);
    }

    @Override
    public boolean isCellEditable(int row, int column) {
        return column == getColumnCount() - 1;
    }
}
