package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import javax.swing.JCheckBox;

/**
 * The "more" box of an {@link ItemEditorPanel}: ticked, it shows the extended controls below the
 * main ones; unticked, it hides them again.
 */
public class ExtendedToggleListener implements ActionListener {

    private final ItemEditorPanel panel;

    public ExtendedToggleListener(ItemEditorPanel panel) {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (((JCheckBox) e.getSource()).isSelected()) {
            if (panel.extendedControlsPanel.getParent() == null) {
                panel.lowerPanel.add(panel.extendedControlsPanel, "cell 0 2,grow");
            }
        } else {
            panel.lowerPanel.remove(panel.extendedControlsPanel);
        }
        panel.lowerPanel.revalidate();
        panel.lowerPanel.repaint();
        panel.pack();
    }
}
