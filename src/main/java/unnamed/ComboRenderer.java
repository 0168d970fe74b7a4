package unnamed;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;
import java.awt.Font;

/**
 * Shows a profile in a combo box by its name, a user's own profile in italics.
 */
public class ComboRenderer extends DefaultListCellRenderer {

    private static final long serialVersionUID = 1L;

    @Override
    public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
        Component c = super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
        if (value instanceof Profile profile) {
            setText(profile.getName());
            if (profile.getType() == ProfileType.USER_DEFINED) {
                setFont(getFont().deriveFont(Font.ITALIC));
            }
        }
        return c;
    }
}
