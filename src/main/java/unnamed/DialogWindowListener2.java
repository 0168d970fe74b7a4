package unnamed;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JOptionPane;

/**
 * Closing the TextInputDialog window answers its option pane with CLOSED_OPTION.
 */
class DialogWindowListener2 extends WindowAdapter {

    private final JOptionPane optionPane;

    DialogWindowListener2(TextInputDialog dialog) {
        this(dialog.getOptionPane());
    }

    /** Closing the window answers this option pane. */
    DialogWindowListener2(JOptionPane optionPane) {
        this.optionPane = optionPane;
    }

    @Override
    public void windowClosing(WindowEvent e) {
        optionPane.setValue(JOptionPane.CLOSED_OPTION);
    }
}
