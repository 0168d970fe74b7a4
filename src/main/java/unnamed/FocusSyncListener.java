package unnamed;

import java.awt.event.WindowEvent;
import java.awt.event.WindowFocusListener;

/**
 * Hands the application's keys to a window while it has the focus, and marks the window's schedule
 * model for refreshing when the window comes back to the front.
 */
class FocusSyncListener implements WindowFocusListener {

    private final KeyHandler window;
    private final ProjectModel project;

    FocusSyncListener(KeyHandler window, ProjectModel project) {
        this.window = window;
        this.project = project;
    }

    @Override
    public void windowGainedFocus(WindowEvent e) {
        if (Context2.getKeyManager() != null) {
            Context2.getKeyManager().register(window);
        }
        if (project != null) {
            project.refresh();
        }
    }

    @Override
    public void windowLostFocus(WindowEvent e) {
        if (Context2.getKeyManager() != null) {
            Context2.getKeyManager().unregister(window);
        }
    }
}
