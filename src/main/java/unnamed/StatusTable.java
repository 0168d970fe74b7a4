package unnamed;

import java.util.ArrayList;

/**
 * The tree table of the states of the items over time in the 4D schedule window.
 */
public class StatusTable extends SourceTable {

    private static final long serialVersionUID = 1L;

    public StatusTable(ClockSource source, EntryTreeModel model, String[] columns, Settings2 config, boolean expanded, int depth, Settings2 labels, Settings2 types, ArrayList extras, Settings2 options) {
        super(source, model, columns, config, expanded, depth, labels, types, extras, options);
    }
}
