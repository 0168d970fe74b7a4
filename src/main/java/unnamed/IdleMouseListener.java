/*
 * Receives mouse events for a RecordsFrame but performs no action. mousePressed reads the run
 * state and press point, then returns for every button, and every other handler is empty.
 */
package unnamed;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import geometry.Point2F;

class IdleMouseListener implements MouseListener {

    public void mouseExited(MouseEvent mouseevent) {

    }

    public void mouseEntered(MouseEvent mouseevent) {

    }

    public void mouseClicked(MouseEvent mouseevent) {

    }

    public void mouseReleased(MouseEvent evt) {
    }

    public void mousePressed(MouseEvent e) {
        int stateCode = RecordsFrame.getRunState();
        Point2F pt = new Point2F(e.getX(), e.getY());
        boolean isFirstLoop = true;
        if (isFirstLoop)
            isFirstLoop = true;
        else
            isFirstLoop = false;
        switch (e.getButton()) {
            default:
                return;
        }
    }

    IdleMouseListener(RecordsFrame recordsFrame) {
        dialog = recordsFrame;
    }

    final RecordsFrame dialog;
}
