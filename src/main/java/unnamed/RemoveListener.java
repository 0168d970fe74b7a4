package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * "Remove" of an {@link ItemEditorPanel}: takes the links to the chosen item off the task, and
 * their rows off the table.
 */
public class RemoveListener implements ActionListener {

    private final ItemEditorPanel panel;

    public RemoveListener(ItemEditorPanel panel) {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        ItemNode item = panel.itemsByName.get((String) panel.itemCombo.getSelectedItem());
        if (item == null) {
            return;
        }
        for (int row = panel.tableModel.getRowCount() - 1; row >= 0; row--) {
            Object id = panel.tableModel.getValueAt(row, 0);
            boolean removed = panel.task.getLocks().removeIf(lock -> lock.getOwner() == item && lock.getId().equals(id));
            if (removed) {
                panel.tableModel.removeRow(row);
            }
        }
    }
}
