package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The file dock's view button: builds the dock's views of its models again.
 */
public class DockViewAction implements ActionListener {

    private final FileDockable dock;

    public DockViewAction(FileDockable dock, String name) {
        this.dock = dock;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        dock.refreshToolbar();
    }
}
