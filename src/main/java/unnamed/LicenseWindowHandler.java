package unnamed;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Closes the licence window as its Cancel button does when the window is closed.
 */
class LicenseWindowHandler extends WindowAdapter {

    private final LicenseDialog dialog;

    LicenseWindowHandler(LicenseDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void windowClosing(WindowEvent e) {
        dialog.closeDialog();
    }
}
