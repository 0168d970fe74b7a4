package unnamed;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumn;

import org.jdesktop.swingx.JXTable;

/**
 * The option editor's rows (one {@link Option} each, columns {@link ItemColumns}) and the table that
 * shows them. Rows of options that may not be edited are read-only; the column widths are kept as
 * a column state ("width,width,...").
 */
public class ItemTableModel extends AbstractTableModel {

    private final List<Option> options = new ArrayList<>();
    private final JXTable table;

    public ItemTableModel() {
        table = new JXTable(this);
    }

    public JXTable getTable() {
        return table;
    }

    /** The rows, as an editable model. */
    public ItemTableModel getEditor() {
        return this;
    }

    /** The rows. */
    public ItemTableModel getRows() {
        return this;
    }

    /** The option of a row, or null when there is no such row. */
    public Option getOption(int row) {
        return row < 0 || row >= options.size() ? null : options.get(row);
    }

    /** The options, in their row order. */
    public List<Option> getOptions() {
        return new ArrayList<>(options);
    }

    public void addItem(Option option) {
        options.add(option);
        fireTableRowsInserted(options.size() - 1, options.size() - 1);
    }

    public void removeRow(int row) {
        if (row >= 0 && row < options.size()) {
            options.remove(row);
            fireTableRowsDeleted(row, row);
        }
    }

    /**
     * Hides a column (by its model index): it stays in the table's column model, at no width, so
     * the columns keep their indexes.
     */
    public void hideColumn(int index) {
        TableColumn column = table.getColumnModel().getColumn(index);
        column.setMinWidth(0);
        column.setMaxWidth(0);
        column.setPreferredWidth(0);
        column.setResizable(false);
    }

    /** The widths of the columns, in model order, as "width,width,...". */
    public String getColumnState() {
        StringBuilder state = new StringBuilder();
        for (TableColumn column : table.getColumns(true)) {
            if (state.length() > 0) {
                state.append(',');
            }
            state.append(column.getPreferredWidth());
        }
        return state.toString();
    }

    /** Applies the column state kept in the settings (key "columns"), when there is one. */
    public void loadSettings(Settings2 settings) {
        Object state = settings == null ? null : settings.get("columns");
        if (state == null) {
            return;
        }
        String[] widths = state.toString().split(",");
        List<TableColumn> columns = table.getColumns(true);
        for (int i = 0; i < widths.length && i < columns.size(); i++) {
            try {
                columns.get(i).setPreferredWidth(Integer.parseInt(widths[i].trim()));
            } catch (NumberFormatException e) {
                Log.logger.debug(e.getMessage());
            }
        }
    }

    /** Shows the options again. */
    public void refresh() {
        fireTableDataChanged();
    }

    @Override
    public int getRowCount() {
        return options.size();
    }

    @Override
    public int getColumnCount() {
        return ItemColumns.values().length;
    }

    @Override
    public String getColumnName(int column) {
        return ItemColumns.values()[column].getTitle();
    }

    @Override
    public Class<?> getColumnClass(int column) {
        return ItemColumns.values()[column].getType();
    }

    @Override
    public boolean isCellEditable(int row, int column) {
        return options.get(row).isEditable() && column != ItemColumns.idColumn.index()
                && column != ItemColumns.editModeColumn.index();
    }

    @Override
    public Object getValueAt(int row, int column) {
        Option option = options.get(row);
        switch (ItemColumns.values()[column]) {
            case activeColumn:
                return option.isActive();
            case idColumn:
                return option.getId();
            case nameColumn:
                return option.getName();
            case XColumn:
                return option.getX();
            case YColumn:
                return option.getY();
            case ZColumn:
                return option.getZ();
            case commentColumn:
                return option.getComment();
            default:
                return option.isEditable();
        }
    }

    @Override
    public void setValueAt(Object value, int row, int column) {
        Option option = options.get(row);
        switch (ItemColumns.values()[column]) {
            case activeColumn:
                option.setActive(Boolean.TRUE.equals(value));
                break;
            case nameColumn:
                option.setName(value == null ? "" : value.toString());
                break;
            case XColumn:
                option.setX(((Number) value).doubleValue());
                break;
            case YColumn:
                option.setY(((Number) value).doubleValue());
                break;
            case ZColumn:
                option.setZ(((Number) value).doubleValue());
                break;
            case commentColumn:
                option.setComment(value == null ? "" : value.toString());
                break;
            default:
                return;
        }
        fireTableCellUpdated(row, column);
    }
}
