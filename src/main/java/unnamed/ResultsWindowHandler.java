package unnamed;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * The results dialog's window events: when it opens, its path comes from the settings; closing it
 * asks the dialog to close.
 */
public class ResultsWindowHandler extends WindowAdapter {

    private final ResultsDialog dialog;

    public ResultsWindowHandler(ResultsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void windowOpened(WindowEvent e) {
        dialog.reloadFromSettings();
    }

    @Override
    public void windowClosing(WindowEvent e) {
        dialog.closeDialog();
    }
}
