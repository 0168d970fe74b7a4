package unnamed;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Closing the password window cancels it: no password is given.
 */
class DialogWindowListener4 extends WindowAdapter {

    private final PasswordDialog dialog;

    DialogWindowListener4(PasswordDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void windowClosing(WindowEvent e) {
        dialog.passwordField.setText("");
    }
}
