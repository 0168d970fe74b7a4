package unnamed;

import javax.swing.JSlider;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Applies the view settings dialog's opacity slider (percent) to the project, stored once the slider is let go.
 */
public class OpacityListener implements ChangeListener {

    private final SettingsDialog4 dialog;

    public OpacityListener(SettingsDialog4 dialog) {
        this.dialog = dialog;
    }

    @Override
    public void stateChanged(ChangeEvent e) {
        dialog.applyOpacityChange(dialog.opacitySlider.getValue() / 100.0, !dialog.opacitySlider.getValueIsAdjusting());
    }
}
