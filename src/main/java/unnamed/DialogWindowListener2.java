package unnamed;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JOptionPane;

/**
 * Closing the TextInputDialog window answers its option pane with CLOSED_OPTION.
 */
class DialogWindowListener2 extends WindowAdapter {

    private final TextInputDialog dialog;

    DialogWindowListener2(TextInputDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void windowClosing(WindowEvent e) {
        dialog.getOptionPane().setValue(JOptionPane.CLOSED_OPTION);
    }
}
