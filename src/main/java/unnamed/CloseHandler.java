package unnamed;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Closing the main frame ends the program.
 */
class CloseHandler extends WindowAdapter {

    private final ToolFrame frame;

    CloseHandler(ToolFrame frame) {
        this.frame = frame;
    }

    @Override
    public void windowClosing(WindowEvent e) {
        frame.controller.exitApplication();
    }
}
