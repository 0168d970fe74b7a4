package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Shows the typed password while the button beside it is held down.
 */
class ButtonMouseListener extends MouseAdapter {

    private final PasswordDialog dialog;
    private char echoChar;

    ButtonMouseListener(PasswordDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void mousePressed(MouseEvent e) {
        echoChar = dialog.passwordField.getEchoChar();
        dialog.passwordField.setEchoChar((char) 0);
    }

    @Override
    public void mouseReleased(MouseEvent e) {
        dialog.passwordField.setEchoChar(echoChar);
    }
}
