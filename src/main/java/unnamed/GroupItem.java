package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

/**
 * A group of sheet rows under an optional title (or its style's title), laid out in a number of
 * columns (0 or 1: one); a group given an expanded state shows its rows only while the state is true.
 */
public class GroupItem extends SheetRow {

    private final List<SheetRow> rows;
    private final int columns;
    private final Preferences style;
    private AtomicBoolean expanded;

    public GroupItem(Messages title, int columns, Preferences style, SheetRow... rows) {
        super(title);
        this.columns = Math.max(1, columns);
        this.style = style;
        this.rows = new ArrayList<>(Arrays.asList(rows));
    }

    public GroupItem(Messages title, int columns, SheetRow[] rows) {
        this(title, columns, null, rows);
    }

    public GroupItem(Messages title, SheetRow[] rows) {
        this(title, 1, null, rows);
    }

    public GroupItem(Messages title, List<SheetRow> rows) {
        this(title, 1, null, rows.toArray(new SheetRow[0]));
    }

    /** Shows the rows only while the state is true (the state is shared by the groups given it). */
    public GroupItem refreshWith(AtomicBoolean expandedState) {
        this.expanded = expandedState;
        return this;
    }

    public boolean isExpanded() {
        return expanded == null || expanded.get();
    }

    /** The rows, without the empty places (null). */
    public List<SheetRow> getRows() {
        List<SheetRow> present = new ArrayList<>();
        for (SheetRow row : rows) {
            if (row != null) {
                present.add(row);
            }
        }
        return present;
    }

    @Override
    public JComponent createComponent() {
        JPanel panel = new JPanel(new MigLayout("insets 0, wrap " + columns, "[grow,fill]", ""));
        String title = getLabel().isEmpty() && style instanceof LayoutBuilder ? Messages.get(((LayoutBuilder) style).getTitle())
                : getLabel();
        if (title != null && !title.isEmpty()) {
            panel.setBorder(BorderFactory.createTitledBorder(title));
        }
        if (isExpanded()) {
            for (SheetRow row : getRows()) {
                panel.add(row.createComponent(), "growx");
            }
        }
        return panel;
    }

    @Override
    public void append(List<String> lines, int depth) {
        int inner = depth;
        if (!getLabel().isEmpty()) {
            lines.add(indent(depth) + getLabel() + (isExpanded() ? ":" : " (closed)"));
            inner++;
        }
        if (isExpanded()) {
            for (SheetRow row : getRows()) {
                row.append(lines, inner);
            }
        }
    }
}
