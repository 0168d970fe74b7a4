package unnamed;

import javax.swing.JSlider;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Applies the view settings dialog's label spacing slider to the shown model.
 */
public class SpacingChangeListener implements ChangeListener {

    private final SettingsDialog4 dialog;

    public SpacingChangeListener(SettingsDialog4 dialog) {
        this.dialog = dialog;
    }

    @Override
    public void stateChanged(ChangeEvent e) {
        dialog.applyToModel();
    }
}
