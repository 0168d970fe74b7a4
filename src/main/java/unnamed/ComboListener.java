package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Makes the profile chosen in {@link TripleTogglePanel}'s combo the profile in force.
 */
public class ComboListener implements ActionListener {

    private final TripleTogglePanel panel;

    public ComboListener(TripleTogglePanel panel) {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        Object selected = panel.comboBox.getSelectedItem();
        if (selected instanceof Profile) {
            Application.getProfileSelection().setCurrent((Profile) selected);
        }
    }
}
