package unnamed;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Stores the view settings dialog's transparency slider (percent) as the view setting {@code alpha} (0..1) once it is let go.
 */
public class AlphaListener implements ChangeListener {

    private final SettingsDialog4 dialog;

    public AlphaListener(SettingsDialog4 dialog) {
        this.dialog = dialog;
    }

    @Override
    public void stateChanged(ChangeEvent e) {
        if (dialog.alphaSlider.getValueIsAdjusting()) {
            return;
        }
        ActiveProject project = ActiveProject.getInstance();
        project.getViewSettings().put("alpha", dialog.alphaSlider.getValue() / 100.0);
        project.fireDataChanged("alpha");
    }
}
