package unnamed;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * Gives the ChoiceDialog its focus when it is shown.
 */
class DialogComponentListener extends ComponentAdapter {

    private final ChoiceDialog dialog;

    DialogComponentListener(ChoiceDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void componentShown(ComponentEvent e) {
        dialog.getOptionPane().selectInitialValue();
    }
}
