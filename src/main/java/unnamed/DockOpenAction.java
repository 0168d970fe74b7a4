package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The file dock's open button: lets the user choose workspace files, opens them, and shows the
 * dock's views again.
 */
public class DockOpenAction implements ActionListener {

    private final FileDockable dock;

    public DockOpenAction(FileDockable dock, String name) {
        this.dock = dock;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        dock.openFiles();
        dock.refreshToolbar();
    }
}
