package unnamed;

import java.awt.event.ActionEvent;

/**
 * Copies the schedule's shown entries to the clipboard, one a line: title, start and end.
 */
public class CopyAction extends MainWindowAction {

    private static final long serialVersionUID = 1L;

    public CopyAction(Object owner, String name, MainWindow window) {
        super(owner, name, window);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        String text = ScheduleFile.write(window.getWorkspace().getShownEntries());
        ClipboardUtil.setText(text);
    }
}
