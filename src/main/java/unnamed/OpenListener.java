package unnamed;

import java.util.Observable;
import java.util.Observer;

/**
 * Checks the preferences' fields again when the user's language changes (their texts and
 * warnings follow it).
 */
@SuppressWarnings("deprecation")
class OpenListener implements Observer {

    private final SettingsDialog3 dialog;

    OpenListener(SettingsDialog3 dialog) {
        this.dialog = dialog;
    }

    @Override
    public void update(Observable o, Object arg) {
        dialog.refreshValidation();
    }
}
