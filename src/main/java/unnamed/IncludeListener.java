package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;

/**
 * The "hidden" box of an {@link ItemEditorPanel}'s tools: unticked, it shows the buttons that clear the
 * form and remove the links of the chosen item; ticked, it hides them again.
 */
public class IncludeListener implements ActionListener {

    private final ItemEditorPanel panel;
    private final JPanel buttons;

    public IncludeListener(ItemEditorPanel panel, JPanel buttons) {
        this.panel = panel;
        this.buttons = buttons;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (panel.includeBox.isSelected()) {
            panel.mainPanel.remove(buttons);
        } else if (buttons.getParent() == null) {
            panel.mainPanel.add(buttons, "cell 2 2");
        }
        panel.mainPanel.revalidate();
        panel.mainPanel.repaint();
    }
}
