package unnamed;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Follows the image path field of an {@link ImportDialog}: each change updates its run button and
 * fits the dialog to its content.
 */
public class PathFieldListener implements DocumentListener {

    private final ImportDialog dialog;

    public PathFieldListener(ImportDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void insertUpdate(DocumentEvent e) {
        changed();
    }

    @Override
    public void removeUpdate(DocumentEvent e) {
        changed();
    }

    @Override
    public void changedUpdate(DocumentEvent e) {
        changed();
    }

    private void changed() {
        dialog.updateRunEnabled();
        dialog.resizeToContent();
    }
}
