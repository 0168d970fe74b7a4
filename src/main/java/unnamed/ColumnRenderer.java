package unnamed;

import java.awt.Color;
import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Draws the "icon" column of a schedule tree table ({@link SourceTable#rendererColumn()}): an icon
 * value as the icon, a colour as a swatch, anything else as its text.
 */
public class ColumnRenderer extends DefaultTableCellRenderer {

    private static final long serialVersionUID = 1L;

    private final SourceTable table;

    public ColumnRenderer(SourceTable table) {
        this.table = table;
    }

    public SourceTable getTable() {
        return table;
    }

    @Override
    public Component getTableCellRendererComponent(JTable t, Object value, boolean selected, boolean focused, int row, int column) {
        super.getTableCellRendererComponent(t, value instanceof Icon || value instanceof Color ? null : value, selected, focused, row, column);
        setIcon(value instanceof Icon ? (Icon) value : null);
        if (value instanceof Color) {
            setBackground((Color) value);
            setOpaque(true);
        }
        return this;
    }
}
