package unnamed;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Enables the licence key window's OK button while the key field holds a key the user typed or
 * pasted (not blank, not the hint the window fills it with). The key itself is checked by the
 * licence, not here.
 */
class KeyFieldDocumentListener implements DocumentListener {

    private final KeyInputDialog dialog;
    private String hint;

    KeyFieldDocumentListener(KeyInputDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void insertUpdate(DocumentEvent e) {
        update();
    }

    @Override
    public void removeUpdate(DocumentEvent e) {
        update();
    }

    @Override
    public void changedUpdate(DocumentEvent e) {
        update();
    }

    private void update() {
        String text = dialog.keyField.getText();
        if (dialog.okButton == null) {
            // the window is still being built: the text is its hint
            hint = text;
            return;
        }
        dialog.okButton.setEnabled(!CollectionUtil.isBlank(text) && !text.equals(hint));
    }
}
