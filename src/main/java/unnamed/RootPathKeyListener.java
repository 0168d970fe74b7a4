package unnamed;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Typing in the preferences' project folder field marks the dialog changed and checks its paths again.
 */
class RootPathKeyListener extends KeyAdapter {

    private final SettingsDialog3 dialog;

    RootPathKeyListener(SettingsDialog3 dialog) {
        this.dialog = dialog;
    }

    @Override
    public void keyReleased(KeyEvent e) {
        dialog.dirty = true;
        dialog.refreshValidation();
    }
}
