package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * "Link item option" of an {@link ItemEditorPanel}'s extended controls: links the task to the
 * chosen item through the chosen option of that item's element.
 */
public class EditOptionListener implements ActionListener {

    private final ItemEditorPanel panel;

    public EditOptionListener(ItemEditorPanel panel) {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        ItemNode item = panel.itemsByName.get((String) panel.itemCombo.getSelectedItem());
        Option option = panel.secondFieldsByName.get((String) panel.secondFieldCombo.getSelectedItem());
        if (item != null && option != null) {
            AddButtonListener.addLink(panel, item, option);
        }
    }
}
