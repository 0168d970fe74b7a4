package unnamed;

import java.awt.Component;
import java.awt.Font;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

/**
 * Draws a profile of {@link ItemBrowserDialog}'s list: its name, in bold when it is the profile in
 * force, and in italics when the user made it.
 */
public class ProfileCellRenderer extends DefaultListCellRenderer {

    private static final long serialVersionUID = 1L;

    @Override
    public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
        super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
        if (value instanceof Profile) {
            Profile profile = (Profile) value;
            Profile active = Application.getProfileSelection().getProfile();
            int style = (profile.matches(active) ? Font.BOLD : Font.PLAIN) | (profile instanceof CustomProfile ? Font.ITALIC : 0);
            setFont(getFont().deriveFont(style));
            setText(profile.getName());
        }
        return this;
    }
}
