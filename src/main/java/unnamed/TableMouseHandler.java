package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Right click on a row of an {@link EntryDialog}'s table: after a confirmation the item is taken
 * off the ones to link, and its row off the table.
 */
public class TableMouseHandler extends MouseAdapter {

    private final EntryDialog dialog;

    public TableMouseHandler(EntryDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        if (!SwingUtilities.isRightMouseButton(e)) {
            return;
        }
        int row = dialog.table.rowAtPoint(e.getPoint());
        if (row < 0 || JOptionPane.showConfirmDialog(dialog, Messages.get("entrydialog.remove"), dialog.getTitle(), JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION) {
            return;
        }
        int model = dialog.table.convertRowIndexToModel(row);
        dialog.rows.remove(model);
        dialog.tableModel.removeRow(model);
    }
}
