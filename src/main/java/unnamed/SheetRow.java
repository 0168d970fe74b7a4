package unnamed;

import java.util.List;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * A row of a property sheet: a label and what shows (and edits) its value; a group holds rows.
 */
public abstract class SheetRow {

    protected final Messages label;

    protected SheetRow(Messages label) {
        this.label = label;
    }

    /** The row's label, or "" for none. */
    public String getLabel() {
        return label == null ? "" : label.toString();
    }

    /** The component that shows the row. */
    public abstract JComponent createComponent();

    /** Writes the row as text lines, indented by its depth. */
    public abstract void append(List<String> lines, int depth);

    /** A panel holding the row's label, laid out by the layout given (the default field layout for null). */
    protected JPanel createRowPanel(LayoutBuilder layout) {
        JPanel panel = new JPanel(layout != null ? layout.build() : ComponentBinder.fieldBinder().build());
        panel.add(new JLabel(getLabel()));
        return panel;
    }

    /** Writes the row's label and value ("" for none) as a text line, indented by its depth. */
    protected void appendValue(List<String> lines, int depth, Object value) {
        lines.add(indent(depth) + getLabel() + ": " + (value == null ? "" : value));
    }

    protected static String indent(int depth) {
        return "  ".repeat(Math.max(0, depth));
    }
}
