package unnamed;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

/**
 * Clears the hint the licence key field shows when the field first gets the focus, and selects
 * the key it holds when it gets the focus again, so that a pasted key replaces it.
 */
class KeyFieldFocusListener implements FocusListener {

    private final KeyInputDialog dialog;
    private boolean hintCleared;

    KeyFieldFocusListener(KeyInputDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void focusGained(FocusEvent e) {
        if (!hintCleared) {
            hintCleared = true;
            dialog.keyField.setText("");
        } else {
            dialog.keyField.selectAll();
        }
    }

    @Override
    public void focusLost(FocusEvent e) {
        // the key stays as typed
    }
}
