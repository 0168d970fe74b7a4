package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The list of ways a link by item option is followed in an {@link ItemEditorPanel}: the way chosen
 * shows as the tip of "link item option".
 */
public class ModeComboListener implements ActionListener {

    private final ItemEditorPanel panel;

    public ModeComboListener(ItemEditorPanel panel) {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        Object mode = panel.modeCombo.getSelectedItem();
        panel.editButton.setToolTipText(mode == null ? null : mode.toString());
    }
}
