package unnamed;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * Shows the options dialog with the current values of its options.
 */
class ComponentWatcher extends ComponentAdapter {

    private final OptionsDialog dialog;

    ComponentWatcher(OptionsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void componentShown(ComponentEvent e) {
        dialog.refreshControls();
    }
}
