package unnamed;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JOptionPane;

/**
 * Closing the ChoiceDialog window answers its option pane with CLOSED_OPTION.
 */
class DialogWindowListener extends WindowAdapter {

    private final ChoiceDialog dialog;

    DialogWindowListener(ChoiceDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void windowClosing(WindowEvent e) {
        dialog.getOptionPane().setValue(JOptionPane.CLOSED_OPTION);
    }
}
