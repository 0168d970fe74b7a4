package unnamed;

import java.awt.event.WindowEvent;
import java.awt.event.WindowFocusListener;

/**
 * Turns {@link MainFrame5}'s arrow-key navigation on while its frame has the focus, and off when it loses it.
 */
public class FrameFocusListener implements WindowFocusListener {

    private final MainFrame5 frame;

    public FrameFocusListener(MainFrame5 frame) {
        this.frame = frame;
    }

    @Override
    public void windowGainedFocus(WindowEvent e) {
        frame.navigationActive = true;
    }

    @Override
    public void windowLostFocus(WindowEvent e) {
        frame.navigationActive = false;
    }
}
