package unnamed;

import javax.swing.event.DocumentEvent;

/**
 * Filters the resource dialog's list again as its filter text is typed.
 */
public class DocumentChangeListener extends TextChangeListener {

    private final SettingsDialog dialog;

    public DocumentChangeListener(SettingsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    protected void changed(DocumentEvent e) {
        dialog.refreshFilter();
    }
}
