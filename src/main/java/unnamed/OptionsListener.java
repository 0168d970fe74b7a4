package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractButton;

/**
 * Remembers the colour choice the user made in the view settings dialog's options tab (the
 * "colour" / "grey" radio items): {@link #colorEnabled} is null until the user picks one, then
 * whether colour was picked; the tab then keeps it instead of following the active view.
 */
public class OptionsListener implements ActionListener {

    private final SettingsDialog4 dialog;

    /** The colour choice the user made, or null while the tab follows the active view. */
    Boolean colorEnabled;

    public OptionsListener(SettingsDialog4 dialog) {
        this.dialog = dialog;
    }

    /** The first radio item is colour: picking it (or the other) records the choice. */
    @Override
    public void actionPerformed(ActionEvent e) {
        AbstractButton button = (AbstractButton) e.getSource();
        boolean color = "color".equals(button.getActionCommand());
        colorEnabled = button.isSelected() == color;
    }

    /** Forgets the user's choice: the tab follows the active view again. */
    void reset() {
        colorEnabled = null;
    }
}
