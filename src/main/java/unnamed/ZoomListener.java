package unnamed;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Stores the view settings dialog's angle limit slider as the view setting {@code angleLimit} once it is let go.
 */
public class ZoomListener implements ChangeListener {

    private final SettingsDialog4 dialog;

    public ZoomListener(SettingsDialog4 dialog) {
        this.dialog = dialog;
    }

    @Override
    public void stateChanged(ChangeEvent e) {
        if (dialog.angleSlider.getValueIsAdjusting()) {
            return;
        }
        ActiveProject project = ActiveProject.getInstance();
        project.getViewSettings().put("angleLimit", dialog.angleSlider.getValue() * 1.0);
        project.fireDataChanged("angleLimit");
    }
}
