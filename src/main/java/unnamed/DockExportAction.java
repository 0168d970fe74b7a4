package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The file dock's export button: saves the workspace to a file the user chooses, and shows the
 * dock's views again.
 */
public class DockExportAction implements ActionListener {

    private final FileDockable dock;

    public DockExportAction(FileDockable dock, String name) {
        this.dock = dock;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        dock.saveFile();
        dock.refreshToolbar();
    }
}
