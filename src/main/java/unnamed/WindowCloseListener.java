package unnamed;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Cancels the licence key window when it is closed.
 */
class WindowCloseListener extends WindowAdapter {

    private final KeyInputDialog dialog;

    WindowCloseListener(KeyInputDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void windowClosing(WindowEvent e) {
        dialog.cancel();
    }
}
