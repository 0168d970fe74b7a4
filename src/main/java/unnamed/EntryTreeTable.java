package unnamed;

import java.util.List;

import javax.swing.table.TableColumn;
import java.awt.event.MouseEvent;
import javax.swing.table.TableModel;
import org.jdesktop.swingx.table.ColumnFactory;
import org.jdesktop.swingx.table.TableColumnExt;

/**
 * The tree table of a {@link LiveDocument}: a {@link Resources} table over its entry model, reloaded
 * from the document's bundle on a refresh, with headers, tooltips, row themes and cell layouts from settings.
 */
public class EntryTreeTable extends ExpandedTreeTable {

    private final LiveDocument document;
    private final Settings2 tooltips;
    private Settings2 headers;

    /**
     * @param icons the icon file of each icon name (row themes)
     * @param rootVisible whether the root row shows
     * @param headers the header text of each column name
     * @param tooltips the tooltip of each column name
     * @param themes the row themes
     * @param cellLayouts the cell layouts of the columns
     */
    public EntryTreeTable(LiveDocument document, EntryTreeModel model, Settings2 icons, boolean rootVisible,
            int rowHeight, Settings2 headers, Settings2 tooltips, List<Settings2> themes, Settings2 cellLayouts) {
        super(model, icons, rowHeight, headers, null, themes, cellLayouts);
        this.document = document;
        this.tooltips = tooltips;
        this.headers = headers;
        setRootVisible(rootVisible);
        // columns are made again when the model changes: each new one takes its header too
        setColumnFactory(new ColumnFactory() {
            @Override
            public void configureTableColumn(TableModel tableModel, TableColumnExt column) {
                super.configureTableColumn(tableModel, column);
                Object header = EntryTreeTable.this.headers == null ? null : EntryTreeTable.this.headers.get(tableModel.getColumnName(column.getModelIndex()));
                if (header != null) {
                    column.setHeaderValue(header);
                }
            }
        });
        applyHeaders();
        refresh();
    }

    private void applyHeaders() {
        for (int i = 0; headers != null && i < getColumnCount(); i++) {
            TableColumn column = getColumnModel().getColumn(i);
            Object header = headers.get(getTreeTableModel().getColumnName(column.getModelIndex()));
            if (header != null) {
                column.setHeaderValue(header);
            }
        }
    }

    @Override
    public String getToolTipText(MouseEvent event) {
        int column = columnAtPoint(event.getPoint());
        if (column >= 0 && tooltips != null) {
            Object tip = tooltips.get(getTreeTableModel().getColumnName(getColumnModel().getColumn(column).getModelIndex()));
            if (tip != null) {
                return tip.toString();
            }
        }
        return super.getToolTipText(event);
    }

    @Override
    protected Bundle getBundle() {
        return document.getBundle();
    }

    /** Sets the widths of the columns the state names (column name = width). */
    public void applyViewState(Settings2 state) {
        if (state == null) {
            return;
        }
        for (int i = 0; i < getColumnCount(); i++) {
            TableColumn column = getColumnModel().getColumn(i);
            Object width = state.get(getTreeTableModel().getColumnName(column.getModelIndex()));
            if (width instanceof Number) {
                column.setPreferredWidth(((Number) width).intValue());
            }
        }
    }
}
