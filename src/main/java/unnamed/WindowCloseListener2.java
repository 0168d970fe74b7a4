package unnamed;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Cancels the edition choice when its window is closed, keeping the edition it began with.
 */
class WindowCloseListener2 extends WindowAdapter {

    private final ReportDialog2 dialog;
    private final EntryCategory mode;

    WindowCloseListener2(ReportDialog2 dialog, EntryCategory mode) {
        this.dialog = dialog;
        this.mode = mode;
    }

    @Override
    public void windowClosing(WindowEvent e) {
        Log.logger.debug("Edition choice closed; the edition stays {}", mode);
        dialog.cancel();
    }
}
