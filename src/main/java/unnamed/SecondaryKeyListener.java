package unnamed;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Typing in the preferences' second copy folder field marks the dialog changed and checks its paths again.
 */
class SecondaryKeyListener extends KeyAdapter {

    private final SettingsDialog3 dialog;

    SecondaryKeyListener(SettingsDialog3 dialog) {
        this.dialog = dialog;
    }

    @Override
    public void keyReleased(KeyEvent e) {
        dialog.dirty = true;
        dialog.refreshValidation();
    }
}
