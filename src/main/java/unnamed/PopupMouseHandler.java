package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPopupMenu;

/**
 * Opens a popup menu where the platform's popup trigger (press or release) happens.
 */
public class PopupMouseHandler extends MouseAdapter {

    private final JPopupMenu popup;

    public PopupMouseHandler(JPopupMenu popup) {
        this.popup = popup;
    }

    @Override
    public void mousePressed(MouseEvent e) {
        if (e.isPopupTrigger()) {
            showMenu(e);
        }
    }

    @Override
    public void mouseReleased(MouseEvent e) {
        if (e.isPopupTrigger()) {
            showMenu(e);
        }
    }

    private void showMenu(MouseEvent e) {
        popup.show(e.getComponent(), e.getX(), e.getY());
    }
}
