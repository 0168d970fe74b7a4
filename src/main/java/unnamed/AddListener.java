package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * "Link option" of an {@link ItemEditorPanel}'s extended controls: links the task to the chosen
 * item through the chosen option of the task's own element.
 */
public class AddListener implements ActionListener {

    private final ItemEditorPanel panel;

    public AddListener(ItemEditorPanel panel) {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        ItemNode item = panel.itemsByName.get((String) panel.itemCombo.getSelectedItem());
        Option option = panel.firstFieldsByName.get((String) panel.firstFieldCombo.getSelectedItem());
        if (item != null && option != null) {
            AddButtonListener.addLink(panel, item, option);
        }
    }
}
