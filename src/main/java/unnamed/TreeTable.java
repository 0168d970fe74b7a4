package unnamed;

import javax.swing.tree.TreeCellRenderer;
import javax.swing.SwingUtilities;
import javax.swing.event.TreeSelectionEvent;

/**
 * The tree table of the project's files ({@link FileEntry} rows) that {@link PathPickerDialog} picks from.
 */
public class TreeTable extends Resources {

    private static final long serialVersionUID = 1L;

    /** The filter the table offers: on the entries' names. */
    public static final String[] DEFAULT_FILTER = { "name=name; field=name; type=text; operator=contains" };

    private FileEntry lastSelected;

    public TreeTable(EntryTreeModel model, TreeCellRenderer renderer, int rowHeight) {
        super(model, renderer, rowHeight);
        for (int i = 0; i < getColumnCount(); i++) {
            String tip = model.getColumnTip(getColumnModel().getColumn(i).getModelIndex());
            if (tip != null && getColumnExt(i) != null) {
                getColumnExt(i).setToolTipText(tip);
            }
        }
    }

    /**
     * The entry of the selected row, or null; a selection the rows lost when they were loaded again
     * (filtered or refreshed) still counts while its entry is in the table.
     */
    public FileEntry getSelectedEntry() {
        FileEntry entry = entryAt(getSelectedRow() < 0 ? null : getPathForRow(getSelectedRow()).getLastPathComponent());
        if (entry == null && lastSelected != null && getTreeModel().findNode(lastSelected, null) != null) {
            entry = lastSelected;
        }
        return entry;
    }

    private static FileEntry entryAt(Object node) {
        Object item = node instanceof TreeNode2 && ((TreeNode2) node).getData() != null ? ((TreeNode2) node).getData().getItem() : null;
        return item instanceof FileEntry ? (FileEntry) item : null;
    }

    @Override
    public void valueChanged(TreeSelectionEvent e) {
        super.valueChanged(e);
        FileEntry entry = entryAt(e.getNewLeadSelectionPath() == null ? null : e.getNewLeadSelectionPath().getLastPathComponent());
        if (entry != null) {
            lastSelected = entry;
        }
    }

    /** Shows only the rows the filter accepts (null: all of them); the rows are loaded again. */
    public void setTableFilter(ConditionNode2 filter) {

        if (filter != null) {
            getTreeModel().applyCondition(filter, this, true, true);
        } else {
            refresh();
        }
    }

    /** Selects a row; when rows still being laid out drop the selection, it is made again once they are. */
    @Override
    public void selectNode(TreeNode2 node) {
        super.selectNode(node);
        SwingUtilities.invokeLater(() -> {
            if (node != null && getSelectedRow() < 0 && node.getParent() != null) {
                TreeTable.super.selectNode(node);
                scrollToSelection();
            }
        });
    }

    @Override
    protected Runnable getPostAction() {
        return null;
    }

    @Override
    protected void prepareFilter() {
        expandAll();
    }
}
