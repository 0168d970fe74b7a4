/*
 * Turns a menu Choice into a Swing JMenuItem, copying its label, enabled state and icon, and
 * bolding it when the choice is the default.
 */
package unnamed;

import java.awt.Dimension;
import java.awt.Font;

import javax.swing.JMenuItem;

public class MenuItemFactory {

    public static JMenuItem createMenuItem(final Choice entry) {
        String debugTag = PopupMenuController.getTag();
        JMenuItem mi = new JMenuItem(entry.getLabel());
        Dimension d = mi.getPreferredSize();
        d.height = entry.getHeight();
        // Width grows by the row height, e.g. 20 extra pixels for a 20-pixel entry.
        d.width += d.height;
        mi.setPreferredSize(d);
        mi.setEnabled(entry.isEnabled());
        mi.setIcon(entry.getIcon());
        if ( entry.isDefault() ) {
            Font font = mi.getFont();
            mi.setFont(font.deriveFont(Font.BOLD));
        }
        if ( Guard.getActive() != null ) {
            PopupMenuController.setTag("");
        }
        return mi;
    }

    private MenuItemFactory(){}
}
