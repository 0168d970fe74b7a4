package unnamed;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Closing the preferences window asks, as Escape does, whether to keep the changes.
 */
class DialogWindowListener5 extends WindowAdapter {

    private final SettingsDialog3 dialog;

    DialogWindowListener5(SettingsDialog3 dialog) {
        this.dialog = dialog;
    }

    @Override
    public void windowClosing(WindowEvent e) {
        dialog.confirmClose();
    }
}
