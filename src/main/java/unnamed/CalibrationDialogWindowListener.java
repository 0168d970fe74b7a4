package unnamed;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Treats closing a {@link CalibrationDialog}'s window as its cancel.
 */
public class CalibrationDialogWindowListener extends WindowAdapter {

    private final CalibrationDialog dialog;

    public CalibrationDialogWindowListener(CalibrationDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void windowClosing(WindowEvent e) {
        dialog.onCancel();
    }
}
