package unnamed;

import javax.swing.JSlider;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Applies the view settings dialog's grid scale slider to the shown model.
 */
public class SamplesSliderChangeListener implements ChangeListener {

    private final SettingsDialog4 dialog;

    public SamplesSliderChangeListener(SettingsDialog4 dialog) {
        this.dialog = dialog;
    }

    @Override
    public void stateChanged(ChangeEvent e) {
        dialog.applyToModel();
    }
}
