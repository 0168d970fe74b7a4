package unnamed;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JOptionPane;

/**
 * Closing the InputDialog window answers its option pane with CLOSED_OPTION.
 */
class DialogWindowListener3 extends WindowAdapter {

    private final InputDialog dialog;

    DialogWindowListener3(InputDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void windowClosing(WindowEvent e) {
        dialog.getOptionPane().setValue(JOptionPane.CLOSED_OPTION);
    }
}
