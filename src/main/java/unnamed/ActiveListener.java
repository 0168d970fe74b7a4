package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The "active" box of an {@link ItemEditorPanel}'s extended controls: ticked, the task's links
 * hold (they are locked) and the state line says so; deleting links is then allowed.
 */
public class ActiveListener implements ActionListener {

    private final ItemEditorPanel panel;

    public ActiveListener(ItemEditorPanel panel) {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        boolean active = panel.activeBox.isSelected();
        for (Lock lock : panel.task.getLocks()) {
            lock.setLocked(active);
        }
        panel.statusLabel.setVisible(active);
        panel.deleteButton.setEnabled(active);
    }
}
