package unnamed;

import java.util.List;

/**
 * A sortable {@link Resources} tree table whose rows all show open: after each load and before each filter.
 */
public abstract class ExpandedTreeTable extends Resources {

    protected ExpandedTreeTable(EntryTreeModel model, Settings2 icons, int rowHeight, Settings2 columns,
            Settings2 widths, List<Settings2> themes, Settings2 cellLayouts) {
        super(model, icons, true, rowHeight, columns, widths, themes, cellLayouts);
    }

    @Override
    protected Runnable getPostAction() {
        return this::expandAll;
    }

    @Override
    protected void prepareFilter() {
        expandAll();
    }
}
