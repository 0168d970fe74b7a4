package unnamed;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * Gives the TextInputDialog its focus when it is shown.
 */
class DialogComponentListener2 extends ComponentAdapter {

    private final TextInputDialog dialog;

    DialogComponentListener2(TextInputDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void componentShown(ComponentEvent e) {
        dialog.getFocusTraversalPolicy().getFirstComponent(dialog).requestFocusInWindow();
    }
}
