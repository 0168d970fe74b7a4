package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The "by item option" choice of an {@link ItemEditorPanel}'s extended controls: links are made
 * through an option of the chosen item's element (its option list and "link item option" show,
 * and the way of following it can be chosen).
 */
public class AltModeListener implements ActionListener {

    private final ItemEditorPanel panel;

    public AltModeListener(ItemEditorPanel panel) {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        ModeListener.showFirst(panel, false);
    }
}
