package unnamed;

import java.util.ArrayList;

import javax.swing.table.TableColumn;

/**
 * A tree-table tab of the 4D schedule window ({@link MainWindow}): the entries of a
 * {@link BundleSource} as rows of an {@link EntryTreeModel}, with the column headers and types the
 * window's configuration gives, expanded to a depth, filtered through the tab's filter panel.
 */
public class SourceTable extends Resources {

    private static final long serialVersionUID = 1L;

    /** The column type shown by a {@link ColumnRenderer}. */
    public static final String RENDERED_TYPE = "icon";

    private final BundleSource source;
    private final String[] columns;
    private final Settings2 config;
    private final Settings2 types;
    private final ArrayList extras;
    private final Settings2 options;

    /**
     * @param source   the entries to list.
     * @param model    the tree model of the entries.
     * @param columns  the column specs.
     * @param config   the window's configuration.
     * @param expanded whether the rows show expanded (down to {@code depth} levels).
     * @param depth    how many levels show expanded; all when 0 or less.
     * @param labels   the header of each column, by column name.
     * @param types    the type of each column, by column name.
     * @param extras   further columns the user may add, or null.
     * @param options  the tab's options, or null.
     */
    public SourceTable(BundleSource source, EntryTreeModel model, String[] columns, Settings2 config, boolean expanded, int depth, Settings2 labels, Settings2 types, ArrayList extras, Settings2 options) {
        super(model, null, 20);
        this.source = source;
        this.columns = columns;
        this.config = config;
        this.types = types;
        this.extras = extras;
        this.options = options;
        if (source != null) {
            source.setTable(this);
            try {
                load(source.getBundle(), true, true, null);
            } catch (RuntimeException ex) {
                Log.logger.debug(Log.stackTrace(ex));
            }
        }
        if (labels != null) {
            for (int i = 0; i < getColumnModel().getColumnCount(); i++) {
                final TableColumn column = getColumnModel().getColumn(i);
                final Object label = labels.get(String.valueOf(column.getIdentifier()));
                if (label != null) {
                    column.setHeaderValue(label);
                }
            }
        }
        if (!expanded) {
            collapseAll();
        } else if (depth > 0) {
            collapseAll();
            for (int row = 0; row < getRowCount(); row++) {
                if (getPathForRow(row).getPathCount() <= depth) {
                    expandRow(row);
                }
            }
        } else {
            expandAll();
        }
    }

    public BundleSource getSource() {
        return source;
    }

    public String[] getColumnSpecs() {
        return columns;
    }

    public Settings2 getConfig() {
        return config;
    }

    public ArrayList getExtras() {
        return extras;
    }

    public Settings2 getOptions() {
        return options;
    }

    /** The index of the column drawn by a {@link ColumnRenderer} (the first of type "icon"), or -1. */
    public int rendererColumn() {
        if (types == null) {
            return -1;
        }
        for (int i = 0; i < getColumnModel().getColumnCount(); i++) {
            if (RENDERED_TYPE.equals(types.get(String.valueOf(getColumnModel().getColumn(i).getIdentifier())))) {
                return i;
            }
        }
        return -1;
    }

    @Override
    protected Runnable getPostAction() {
        return null;
    }

    @Override
    protected void prepareFilter() {
        // the rows are filtered by the model, over all levels
    }
}
