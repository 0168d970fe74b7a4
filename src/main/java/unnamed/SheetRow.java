package unnamed;

import java.util.List;

import javax.swing.JComponent;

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

    protected static String indent(int depth) {
        return "  ".repeat(Math.max(0, depth));
    }
}
