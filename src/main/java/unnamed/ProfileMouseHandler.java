package unnamed;

import java.awt.event.MouseEvent;

/**
 * The mouse on {@link ItemBrowserDialog}'s list: a right click selects the profile under it and opens
 * its menu (open, apply, delete), a double click applies it.
 */
public class ProfileMouseHandler extends PopupMouseListener {

    private final ItemBrowserDialog dialog;

    public ProfileMouseHandler(ItemBrowserDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    protected void showPopup(MouseEvent e) {
        int index = dialog.itemList.locationToIndex(e.getPoint());
        if (index >= 0) {
            dialog.itemList.setSelectedIndex(index);
            dialog.showContextMenu(e);
        }
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        if (e.getClickCount() == 2 && !dialog.itemList.isSelectionEmpty()) {
            dialog.applySelection();
        }
    }
}
