package unnamed;

import javax.swing.InputVerifier;
import javax.swing.JComponent;
import javax.swing.JFormattedTextField;

/**
 * Checks the fields of an {@link ImportDialog} as the focus leaves them: a coordinate field must
 * hold a number (or nothing); then the dialog's run button follows the fields.
 */
public class InputVerification extends InputVerifier {

    private final ImportDialog dialog;

    public InputVerification(ImportDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean verify(JComponent input) {
        if (input instanceof JFormattedTextField field) {
            String text = field.getText().trim();
            if (!text.isEmpty() && NumberParser.parse(text, null) == null) {
                return false;
            }
        }
        dialog.updateRunEnabled();
        return true;
    }
}
