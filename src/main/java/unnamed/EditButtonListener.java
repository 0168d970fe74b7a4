package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * "Rename link" of an {@link ItemEditorPanel}: gives the link chosen in the table the title typed.
 */
public class EditButtonListener implements ActionListener {

    private final ItemEditorPanel panel;

    public EditButtonListener(ItemEditorPanel panel) {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        int row = panel.table.getSelectedRow();
        if (row < 0) {
            return;
        }
        Object id = panel.tableModel.getValueAt(panel.table.convertRowIndexToModel(row), 0);
        for (Lock lock : panel.task.getLocks()) {
            if (lock.getId().equals(id)) {
                lock.setTitle(panel.nameField2.getText());
            }
        }
        panel.tableModel.setRowCount(0);
        panel.loadRows();
    }
}
