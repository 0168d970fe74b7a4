package unnamed;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;
import java.awt.Dimension;

/**
 * A settings-panel item that lists the parts of an assembly document in a table, a column for each
 * property key.
 */
public class ListItem extends PanelItem {

    private final Object key;
    private final Target target;
    private final List<PropertyKey> columns;
    private final GroupFactory layout;

    public ListItem(TextLabel label, Object key, Target target, List<PropertyKey> columns, GroupFactory layout) {
        super(label);
        this.key = key;
        this.target = target;
        this.columns = columns;
        this.layout = layout;
    }

    public Object getKey() {
        return key;
    }

    /** The rows: a part each (the documents below the target), a value a column. */
    public List<Object[]> getRows() {
        List<Object[]> rows = new ArrayList<>();
        if (target instanceof Document2) {
            for (Document2 part : ((Document2) target).getChildren()) {
                Object[] row = new Object[columns.size()];
                for (int i = 0; i < row.length; i++) {
                    PropertyKey column = columns.get(i);
                    row[i] = column == BasicColumn.NAME ? part.getName() : part.getProperty(column.name());
                }
                rows.add(row);
            }
        }
        return rows;
    }

    @Override
    public JComponent createComponent() {
        DefaultTableModel model = new DefaultTableModel(columns.stream().map(PropertyKey::name).toArray(), 0);
        for (Object[] row : getRows()) {
            model.addRow(row);
        }
        JTable table = new JTable(model);
        table.setEnabled(false);
        JScrollPane pane = new JScrollPane(table);
        if (layout != null) {
            pane.setPreferredSize(new Dimension(300, 120));
        }
        return pane;
    }

    @Override
    public void append(List<String> lines, int depth) {
        lines.add(indent(depth) + getLabel() + ": " + getRows().size() + " parts");
    }
}
