package unnamed;

import javax.swing.JPopupMenu;

/**
 * Opens a popup menu where the platform's popup trigger (press or release) happens.
 */
public class PopupMouseHandler extends PopupMouseListener {

    public PopupMouseHandler(JPopupMenu popup) {
        super(popup);
    }
}
