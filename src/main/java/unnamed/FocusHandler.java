package unnamed;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Gives the main frame the keyboard when it gains the focus, so that its key listener hears the keys.
 */
class FocusHandler extends WindowAdapter {

    private final ToolFrame frame;

    FocusHandler(ToolFrame frame) {
        this.frame = frame;
    }

    @Override
    public void windowGainedFocus(WindowEvent e) {
        frame.requestFocusInWindow();
    }
}
