package unnamed;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Typing in the preferences' cache folder field marks it changed and checks the paths again.
 */
class CacheKeyListener extends KeyAdapter {

    private final SettingsDialog3 dialog;

    CacheKeyListener(SettingsDialog3 dialog) {
        this.dialog = dialog;
    }

    @Override
    public void keyReleased(KeyEvent e) {
        dialog.dirty = true;
        dialog.cacheDirChanged = true;
        dialog.refreshValidation();
    }
}
