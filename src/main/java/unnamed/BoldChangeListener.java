package unnamed;

import javax.swing.JSlider;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Applies the view settings dialog's gap slider to the shown model.
 */
public class BoldChangeListener implements ChangeListener {

    private final SettingsDialog4 dialog;

    public BoldChangeListener(SettingsDialog4 dialog) {
        this.dialog = dialog;
    }

    @Override
    public void stateChanged(ChangeEvent e) {
        dialog.applyToModel();
    }
}
