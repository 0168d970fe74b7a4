package unnamed;

import javax.swing.JSlider;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Applies the view settings dialog's wall slider (centimetres): the project's wall width in metres, stored once the slider is let go.
 */
public class WallSliderChangeListener implements ChangeListener {

    private final SettingsDialog4 dialog;

    public WallSliderChangeListener(SettingsDialog4 dialog) {
        this.dialog = dialog;
    }

    @Override
    public void stateChanged(ChangeEvent e) {
        JSlider slider = (JSlider) e.getSource();
        dialog.applyWallChange(new Quantity<>(Unit.CENTIMETER, slider.getValue()).to(Unit.METRE).doubleValue(), !slider.getValueIsAdjusting());
        dialog.applyToModel();
    }
}
