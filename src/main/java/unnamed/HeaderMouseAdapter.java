package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Over the header button of a {@link ViewControlPanel}, the panel shows the state of its view.
 */
public class HeaderMouseAdapter extends MouseAdapter {

    private final ViewControlPanel panel;

    public HeaderMouseAdapter(ViewControlPanel panel) {
        this.panel = panel;
    }

    @Override
    public void mouseEntered(MouseEvent e) {
        panel.refreshState();
    }
}
