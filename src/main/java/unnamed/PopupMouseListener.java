package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPopupMenu;

/**
 * Shows a popup menu where a component is clicked with the popup button (the platform's popup
 * trigger, on a press or a release).
 */
public class PopupMouseListener extends MouseAdapter {

    private final JPopupMenu menu;

    public PopupMouseListener(JPopupMenu menu) {
        this.menu = menu;
    }

    /** A listener whose {@link #showPopup(MouseEvent)} makes its own menu. */
    protected PopupMouseListener() {
        this(null);
    }

    @Override
    public void mousePressed(MouseEvent e) {
        if (e.isPopupTrigger()) {
            showPopup(e);
        }
    }

    @Override
    public void mouseReleased(MouseEvent e) {
        if (e.isPopupTrigger()) {
            showPopup(e);
        }
    }

    /** Shows the menu where the mouse is. */
    protected void showPopup(MouseEvent e) {
        menu.show(e.getComponent(), e.getX(), e.getY());
    }
}
