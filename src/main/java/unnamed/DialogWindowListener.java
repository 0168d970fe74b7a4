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
        this.conversion = null;
    }

    /** Closing a unit conversion dialog cancels it: its preview is undone. */
    private final UnitConversionDialog conversion;

    DialogWindowListener(UnitConversionDialog dialog) {
        this.dialog = null;
        this.conversion = dialog;
    }

    @Override
    public void windowClosing(WindowEvent e) {
        if (conversion != null) {
            conversion.cancelAndClose();
            return;
        }
        dialog.getOptionPane().setValue(JOptionPane.CLOSED_OPTION);
    }
}
