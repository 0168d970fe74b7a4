package unnamed;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Typing in the preferences' data folder field marks it changed and checks the paths again.
 */
class DataPathKeyListener extends KeyAdapter {

    private final SettingsDialog3 dialog;

    DataPathKeyListener(SettingsDialog3 dialog) {
        this.dialog = dialog;
    }

    @Override
    public void keyReleased(KeyEvent e) {
        dialog.dirty = true;
        dialog.dataDirChanged = true;
        dialog.refreshValidation();
    }
}
