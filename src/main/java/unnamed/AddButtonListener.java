package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * "Add link" of an {@link ItemEditorPanel}: links the task to the chosen item under the title typed,
 * for the times of the window's start and end pickers, and lists the link.
 */
public class AddButtonListener implements ActionListener {

    private final ItemEditorPanel panel;

    public AddButtonListener(ItemEditorPanel panel) {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        ItemNode item = panel.itemsByName.get((String) panel.itemCombo.getSelectedItem());
        if (item != null) {
            addLink(panel, item, null);
        }
    }

    /**
     * Links the panel's task to an item (through one of its options, or all of them for null) and
     * lists the task's links again.
     */
    static void addLink(ItemEditorPanel panel, ItemNode item, Option option) {
        Lock lock = new Lock(String.valueOf(panel.task.getLocks().size()), panel.nameField2.getText(), item,
                panel.task.getCalendar(), panel.startPicker.getDate().getTime(), panel.endPicker.getDate().getTime());
        lock.setOption(option);
        panel.task.getLocks().add(lock);
        panel.tableModel.setRowCount(0);
        panel.loadRows();
    }
}
