package unnamed;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Stores the view settings dialog's distance limit slider (metres) as the view setting {@code distanceLimit} once it is let go.
 */
public class ILimitListener implements ChangeListener {

    private final SettingsDialog4 dialog;

    public ILimitListener(SettingsDialog4 dialog) {
        this.dialog = dialog;
    }

    @Override
    public void stateChanged(ChangeEvent e) {
        if (dialog.distanceSlider.getValueIsAdjusting()) {
            return;
        }
        ActiveProject project = ActiveProject.getInstance();
        project.getViewSettings().put("distanceLimit", dialog.distanceSlider.getValue() * 1.0);
        project.fireDataChanged("distanceLimit");
    }
}
