package unnamed;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * Shows the licence's current state each time the licence window is shown.
 */
class LicenseComponentHandler extends ComponentAdapter {

    private final LicenseDialog dialog;

    LicenseComponentHandler(LicenseDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void componentShown(ComponentEvent e) {
        dialog.refresh();
    }
}
