package unnamed;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

/**
 * Draws each family of a {@link FontComboBox} in its own face.
 */
public class FontRenderer extends DefaultListCellRenderer {

    private static final long serialVersionUID = 1L;

    private final FontComboBox owner;

    public FontRenderer(FontComboBox owner) {
        this.owner = owner;
    }

    @Override
    public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean isSelected,
            boolean cellHasFocus) {
        super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
        if (value instanceof FontItem && ((FontItem) value).font != null) {
            setFont(((FontItem) value).font);
        } else {
            setFont(list.getFont().deriveFont((float) owner.getFontSize()));
        }
        return this;
    }
}
