package unnamed;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Filters the resource dialog's list again as its filter text is typed.
 */
public class DocumentChangeListener implements DocumentListener {

    private final SettingsDialog dialog;

    public DocumentChangeListener(SettingsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void insertUpdate(DocumentEvent e) {
        dialog.refreshFilter();
    }

    @Override
    public void removeUpdate(DocumentEvent e) {
        dialog.refreshFilter();
    }

    @Override
    public void changedUpdate(DocumentEvent e) {
        dialog.refreshFilter();
    }
}
