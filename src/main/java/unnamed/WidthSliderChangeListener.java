package unnamed;

import javax.swing.JSlider;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Applies the view settings dialog's auto grid width slider to the shown model.
 */
public class WidthSliderChangeListener implements ChangeListener {

    private final SettingsDialog4 dialog;

    public WidthSliderChangeListener(SettingsDialog4 dialog) {
        this.dialog = dialog;
    }

    @Override
    public void stateChanged(ChangeEvent e) {
        dialog.applyToModel();
    }
}
