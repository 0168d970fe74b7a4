package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

/**
 * "Delete link" of an {@link ItemEditorPanel}: after a confirmation, takes the link chosen in the
 * table off the task.
 */
public class DeleteListener implements ActionListener {

    private final ItemEditorPanel panel;

    public DeleteListener(ItemEditorPanel panel) {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        int row = panel.table.getSelectedRow();
        if (row < 0 || JOptionPane.showConfirmDialog(panel, Messages.get("itempanel.delete"), panel.getTitle(), JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION) {
            return;
        }
        int model = panel.table.convertRowIndexToModel(row);
        Object id = panel.tableModel.getValueAt(model, 0);
        panel.task.getLocks().removeIf(lock -> lock.getId().equals(id));
        panel.tableModel.removeRow(model);
    }
}
