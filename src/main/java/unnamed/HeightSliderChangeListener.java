package unnamed;

import javax.swing.JSlider;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Applies the view settings dialog's grid label height slider to the shown model.
 */
public class HeightSliderChangeListener implements ChangeListener {

    private final SettingsDialog4 dialog;

    public HeightSliderChangeListener(SettingsDialog4 dialog) {
        this.dialog = dialog;
    }

    @Override
    public void stateChanged(ChangeEvent e) {
        dialog.applyToModel();
    }
}
