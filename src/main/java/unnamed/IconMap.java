package unnamed;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Draws a table cell as the icon its value names (a cell layout of type {@code icons}); a value
 * without an icon is shown as text.
 */
public class IconMap extends DefaultTableCellRenderer {

    private static final long serialVersionUID = 1L;
    private final Settings2 icons;

    /**
     * @param icons
     *        the icons by cell value.
     */
    public IconMap(Settings2 icons) {
        this.icons = icons;
        setHorizontalAlignment(CENTER);
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        final Object icon = value == null ? null : icons.get(String.valueOf(value));
        if (icon instanceof Icon) {
            setIcon((Icon) icon);
            setText("");
            setToolTipText(String.valueOf(value));
        } else {
            setIcon(null);
            setToolTipText(null);
        }
        return this;
    }
}
