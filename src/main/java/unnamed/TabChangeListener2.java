package unnamed;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Keeps the preferences' tab icons to the tab shown (the shown one in its selected form).
 */
class TabChangeListener2 implements ChangeListener {

    private final SettingsDialog3 dialog;

    TabChangeListener2(SettingsDialog3 dialog) {
        this.dialog = dialog;
    }

    @Override
    public void stateChanged(ChangeEvent e) {
        dialog.updateTabIcons();
    }
}
