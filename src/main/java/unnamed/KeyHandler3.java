package unnamed;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Checks the profile dialog's paths again each time a key is typed in its name field.
 */
public class KeyHandler3 extends KeyAdapter {

    private final ProfileSetupDialog dialog;

    public KeyHandler3(ProfileSetupDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void keyReleased(KeyEvent e) {
        dialog.refreshAll();
    }
}
