package unnamed;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * Lays the resource dialog's list out again when the dialog is resized.
 */
public class ComponentResizeListener extends ComponentAdapter {

    private final SettingsDialog dialog;

    public ComponentResizeListener(SettingsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void componentResized(ComponentEvent e) {
        dialog.getModel().table.revalidate();
        dialog.repaint();
    }
}
