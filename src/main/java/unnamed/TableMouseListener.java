package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Right click on a booking of a {@link BookingFrame}'s table: after a confirmation the booking is
 * taken off the task and its row off the table.
 */
public class TableMouseListener extends MouseAdapter {

    private final BookingFrame frame;

    public TableMouseListener(BookingFrame frame) {
        this.frame = frame;
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        if (!SwingUtilities.isRightMouseButton(e)) {
            return;
        }
        int row = frame.table.rowAtPoint(e.getPoint());
        if (row < 0) {
            return;
        }
        int model = frame.table.convertRowIndexToModel(row);
        int answer = JOptionPane.showConfirmDialog(frame, Messages.get("booking.delete"), frame.getTitle(), JOptionPane.YES_NO_OPTION);
        if (answer != JOptionPane.YES_OPTION) {
            return;
        }
        Object id = frame.tableModel.getValueAt(model, 0);
        if (frame.task != null) {
            frame.task.getBookings().removeIf(booking -> booking.getId().equals(id));
        }
        frame.tableModel.removeRow(model);
    }
}
