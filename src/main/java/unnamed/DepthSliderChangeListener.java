package unnamed;

import javax.swing.JSlider;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Applies the view settings dialog's grid depth slider (centimetres): the project's grid depth in metres, stored once the slider is let go.
 */
public class DepthSliderChangeListener implements ChangeListener {

    private final SettingsDialog4 dialog;

    public DepthSliderChangeListener(SettingsDialog4 dialog) {
        this.dialog = dialog;
    }

    @Override
    public void stateChanged(ChangeEvent e) {
        JSlider slider = (JSlider) e.getSource();
        dialog.applyDepthChange(new Quantity<>(Unit.CENTIMETER, slider.getValue()).to(Unit.METRE).doubleValue(), !slider.getValueIsAdjusting());
        dialog.applyToModel();
    }
}
