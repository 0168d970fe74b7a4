package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * "Clear" of an {@link ItemEditorPanel}: empties the title of the next link and chooses the first item again.
 */
public class ClearListener implements ActionListener {

    private final ItemEditorPanel panel;

    public ClearListener(ItemEditorPanel panel) {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        panel.nameField2.setText("");
        if (panel.itemCombo.getItemCount() > 0) {
            panel.itemCombo.setSelectedIndex(0);
        }
    }
}
