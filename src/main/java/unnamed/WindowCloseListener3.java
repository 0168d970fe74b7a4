package unnamed;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Saves the resource dialog's changes when its window is closed.
 */
public class WindowCloseListener3 extends WindowAdapter {

    private final SettingsDialog dialog;

    public WindowCloseListener3(SettingsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void windowClosing(WindowEvent e) {
        dialog.applyAndClose();
    }
}
