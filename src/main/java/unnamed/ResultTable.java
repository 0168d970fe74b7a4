package unnamed;

import javax.swing.JTable;
import javax.swing.DefaultRowSorter;
import javax.swing.RowFilter;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;

/**
 * A table of results (ResultTabs, ResultsDialog); it also holds a flag array left by the obfuscator.
 */
public class ResultTable extends JTable implements FilterListener {

    private static final long serialVersionUID = 1L;

    private static String[] flags = new String[0];

    /** Flag holder: never null. */
    public static String[] flags() {
        return flags;
    }

    /** Keeps the flags given. */
    public static void setFlags(String[] values) {
        flags = values;
    }

    /** Shows the columns given, with no rows yet. */
    public void setColumns(String[] columns) {
        setModel(new DefaultTableModel(columns, 0));
    }

    /** Whether the table keeps its columns' widths and scrolls sideways, rather than fitting its width. */
    public void setHorizontalScrollEnabled(boolean enabled) {
        setAutoResizeMode(enabled ? AUTO_RESIZE_OFF : AUTO_RESIZE_SUBSEQUENT_COLUMNS);
    }

    /**
     * Shows only the rows that match the condition, each row seen as a map of column name to value;
     * all rows when null.
     */
    public void setFilter(ConditionNode2 filter) {
        if (!(getRowSorter() instanceof DefaultRowSorter)) {
            return;
        }
        ((DefaultRowSorter<?, ?>) getRowSorter()).setRowFilter(filter == null ? null : new RowFilter<Object, Object>() {
            @Override
            public boolean include(Entry<?, ?> entry) {
                Settings2 row = new Settings2();
                for (int i = 0; i < entry.getValueCount(); i++) {
                    row.put(getModel().getColumnName(i), entry.getValue(i));
                }
                return filter.matches(row);
            }
        });
    }

    @Override
    public void onFilterChanged(FilterEvent event) {
        setFilter((ConditionNode2) event.getProperties().get("filter"));
    }

    @Override
    public void onFilterCleared(FilterEvent event) {
        setFilter(null);
    }

    /** Shows the rows of a results model (sorted and filtered by the table's row sorter). */
    public void setResultModel(TableModel model) {
        setModel(model);
    }
}
