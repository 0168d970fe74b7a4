package unnamed;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Typing in the preferences' log folder field marks it changed and checks the paths again.
 */
class LogKeyListener extends KeyAdapter {

    private final SettingsDialog3 dialog;

    LogKeyListener(SettingsDialog3 dialog) {
        this.dialog = dialog;
    }

    @Override
    public void keyReleased(KeyEvent e) {
        dialog.dirty = true;
        dialog.logDirChanged = true;
        dialog.refreshValidation();
    }
}
