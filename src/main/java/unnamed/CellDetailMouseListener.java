/*
 * Turns mouse presses on a MainFrame table into actions picked by the pressed column. Columns 0
 * and 1 show a popup menu for the listener or item named in the cell, and column 2 opens a
 * RecordsFrame for the group named there. Only mousePressed acts; the other MouseListener methods
 * are empty.
 */
package unnamed;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import geometry.Point2F;

class CellDetailMouseListener implements MouseListener {

    public void mousePressed(MouseEvent e) {
        Point2F pt = new Point2F(e.getX(), e.getY());
        boolean isFirstLoop = true;
        int state = RecordsFrame.getRunState();
        while (isFirstLoop) {
            isFirstLoop = false;
            break;
        }
        // The right button (3) always goes on, the left button (1) goes on only while
        // RecordsFrame's run state is 0, and button 2 or any other returns at once.
        switch (e.getButton()) {
            case 1: // '\001'
                if (state != 0) return;
                break;
            case 2: // '\002'
            default:
                return;

            case 3: // '\003'
                break;
        }
        // Row and column come from the press point, not the table selection, so the cell under the
        // cursor is the one acted on.
        int row = view.table.rowAtPoint(e.getPoint());
        int col = view.table.columnAtPoint(e.getPoint());
        if (col == 0) {
            // Column 0 holds an int, which is turned into its decimal string (7 becomes "7") to
            // look up the listener by name.
            int listenerIter = (int) (view.table.getValueAt(row, col));
            Listener listener = view.layerList.findListener((new StringBuilder()).append(listenerIter).toString());
            ClickEvent clickEvent = new ClickEvent(view.table, listener, (int) pt.x, (int) pt.y);
            PopupMenuController popupMenuController = new PopupMenuController(clickEvent);
            popupMenuController.show();
            if (state != 0)
                return;
        }
        if (col == 1) {
            String itemName = (String) (view.table.getValueAt(row, col));
            Element2 item = view.itemsByName.get(itemName);
            ClickEvent clickEvent = new ClickEvent(view.table, (ActionContext) item, (int) pt.x, (int) pt.y);
            PopupMenuController popupMenuController = new PopupMenuController(clickEvent);
            popupMenuController.show();
            if (state != 0)
                return;
        }
        if (col == 2) {
            String groupName = (String) (view.table.getValueAt(row, col));
            Cluster group = view.groupsByName.get(groupName);
            // Each press on column 2 builds and shows a new RecordsFrame.
            RecordsFrame recordsFrame = new RecordsFrame(view.project, group);
            recordsFrame.setVisible(true);
        }
    }

    public void mouseReleased(MouseEvent e) {
    }

    public void mouseEntered(MouseEvent mouseevent) {

    }

    public void mouseExited(MouseEvent mouseevent) {

    }

    public void mouseClicked(MouseEvent mouseevent) {

    }

    final MainFrame view;

    CellDetailMouseListener(MainFrame mainFrame) {
        view = mainFrame;
    }
}
