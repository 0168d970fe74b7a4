package unnamed;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * Gives the InputDialog its focus when it is shown.
 */
class DialogComponentListener3 extends ComponentAdapter {

    private final InputDialog dialog;

    DialogComponentListener3(InputDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void componentShown(ComponentEvent e) {
        dialog.textField.requestFocusInWindow();
    }
}
