package unnamed;

import java.util.List;

import javax.swing.event.TreeSelectionEvent;

/**
 * {@link MainFrame3}'s (and MainFrame4's) entry table: a {@link Resources} tree table over the rows its {@link EntryHost}
 * gives, which tells the presenter of the row selected.
 */
public class EntryTable extends ExpandedTreeTable {

    private final EntryHost presenter;

    /**
     * @param icons the icon file of each icon name (row themes and icon cells)
     * @param rootVisible whether the root row shows
     * @param columns the type of each column name
     * @param widths the width of each column name
     * @param themes the row themes
     * @param cellLayouts the cell layouts of the column types
     */
    public EntryTable(EntryHost presenter, EntryTreeModel model, Settings2 icons, boolean rootVisible, int rowHeight,
            Settings2 columns, Settings2 widths, List<Settings2> themes, Settings2 cellLayouts) {
        super(model, icons, rowHeight, columns, widths, themes, cellLayouts);
        this.presenter = presenter;
        setRootVisible(rootVisible);
        refresh();
    }

    /**
     * Takes the display options of the context's views that a table follows: {@code table.grid}
     * (whether the rows are ruled) and {@code table.rowHeight}.
     */
    public void setDisplayOptions(Settings2 options) {
        if (options == null) {
            return;
        }
        Object grid = options.get("table.grid");
        if (grid != null) {
            setShowGrid(Boolean.parseBoolean(grid.toString()), false);
        }
        Object rowHeight = options.get("table.rowHeight");
        if (rowHeight != null) {
            setRowHeight(Integer.parseInt(rowHeight.toString().trim()));
        }
    }

    @Override
    protected Bundle getBundle() {
        return presenter == null ? super.getBundle() : presenter.getBundle();
    }

    @Override
    public void valueChanged(TreeSelectionEvent e) {
        super.valueChanged(e);
        if (presenter != null) {
            Object last = e.getNewLeadSelectionPath() == null ? null : e.getNewLeadSelectionPath().getLastPathComponent();
            presenter.select(last instanceof TreeNode2 ? (TreeNode2) last : null);
        }
    }

    /** What the table shows the rows of (a tab of the workbench, a presenter). */
    public EntryHost getPresenter() {
        return presenter;
    }
}
