package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Over a button of a {@link DiagramPanel}, the panel's view shows the hand cursor; leaving it puts
 * the view back in its normal mode.
 */
public class HoverListener extends MouseAdapter {

    private final DiagramPanel panel;

    public HoverListener(DiagramPanel panel) {
        this.panel = panel;
    }

    @Override
    public void mouseEntered(MouseEvent e) {
        panel.showHandCursor();
    }

    @Override
    public void mouseExited(MouseEvent e) {
        panel.showNormalMode();
    }
}
