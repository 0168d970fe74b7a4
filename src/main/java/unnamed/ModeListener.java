package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The "by option" choice of an {@link ItemEditorPanel}'s extended controls: links are made through
 * an option of the task's own element (its option list, "link option" and the hint show).
 */
public class ModeListener implements ActionListener {

    private final ItemEditorPanel panel;

    public ModeListener(ItemEditorPanel panel) {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        showFirst(panel, true);
    }

    /** Shows the controls of one way of linking and hides the other's. */
    static void showFirst(ItemEditorPanel panel, boolean first) {
        panel.firstFieldCombo.setVisible(first);
        panel.addButton.setVisible(first);
        panel.hintLabel.setVisible(first);
        panel.secondFieldCombo.setVisible(!first);
        panel.editButton.setVisible(!first);
        panel.modeCombo.setEnabled(!first);
        panel.extendedControlsPanel.revalidate();
    }
}
