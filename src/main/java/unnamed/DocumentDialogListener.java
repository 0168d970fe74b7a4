package unnamed;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Closing a document dialog's window cancels it (asking first when there are changes).
 */
public class DocumentDialogListener extends WindowAdapter {

    private final DocumentDialog dialog;

    public DocumentDialogListener(DocumentDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void windowClosing(WindowEvent e) {
        dialog.cancel();
    }
}
