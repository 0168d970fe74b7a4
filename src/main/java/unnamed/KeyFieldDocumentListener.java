package unnamed;

import javax.swing.event.DocumentEvent;

/**
 * Enables the licence key window's OK button while the key field holds a key the user typed or
 * pasted (not blank, not the hint the window fills it with). The key itself is checked by the
 * licence, not here.
 */
class KeyFieldDocumentListener extends TextChangeListener {

    private final KeyInputDialog dialog;
    private String hint;

    KeyFieldDocumentListener(KeyInputDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    protected void changed(DocumentEvent e) {
        String text = dialog.keyField.getText();
        if (dialog.okButton == null) {
            // the window is still being built: the text is its hint
            hint = text;
            return;
        }
        dialog.okButton.setEnabled(!CollectionUtil.isBlank(text) && !text.equals(hint));
    }
}
