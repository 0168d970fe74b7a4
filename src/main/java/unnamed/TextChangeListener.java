package unnamed;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Follows a text document: each change (text inserted or removed, attributes changed) is handled alike.
 */
public abstract class TextChangeListener implements DocumentListener {

    @Override
    public void insertUpdate(DocumentEvent e) {
        changed(e);
    }

    @Override
    public void removeUpdate(DocumentEvent e) {
        changed(e);
    }

    @Override
    public void changedUpdate(DocumentEvent e) {
        changed(e);
    }

    /** Handles a change of the document. */
    protected abstract void changed(DocumentEvent e);
}
