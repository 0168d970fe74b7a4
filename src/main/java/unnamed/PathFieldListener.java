package unnamed;

import javax.swing.event.DocumentEvent;

/**
 * Follows the image path field of an {@link ImportDialog}: each change updates its run button and
 * fits the dialog to its content.
 */
public class PathFieldListener extends TextChangeListener {

    private final ImportDialog dialog;

    public PathFieldListener(ImportDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    protected void changed(DocumentEvent e) {
        dialog.updateRunEnabled();
        dialog.resizeToContent();
    }
}
