package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * "Save" of an {@link ItemEditorPanel}: keeps the task's links in the schedule (the windows showing
 * it bring themselves up to date) and closes the panel.
 */
public class SaveListener implements ActionListener {

    private final ItemEditorPanel panel;

    public SaveListener(ItemEditorPanel panel) {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (panel.schedule != null) {
            panel.schedule.refresh();
        }
        panel.setVisible(false);
    }
}
