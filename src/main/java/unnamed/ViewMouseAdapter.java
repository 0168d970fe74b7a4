package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * A click on a view button of a {@link ViewControlPanel} turns the camera of the panel's view to
 * look from that side.
 */
public class ViewMouseAdapter extends MouseAdapter {

    private final ViewControlPanel panel;
    private final ViewDirection direction;

    public ViewMouseAdapter(ViewControlPanel panel, ViewDirection direction) {
        this.panel = panel;
        this.direction = direction;
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        panel.canvas.setViewDirection(direction);
    }
}
