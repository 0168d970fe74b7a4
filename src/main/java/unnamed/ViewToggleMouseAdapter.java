package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * A click on the maximize button of a {@link ViewControlPanel} toggles its view between its place
 * and the whole window.
 */
public class ViewToggleMouseAdapter extends MouseAdapter {

    private final ViewControlPanel panel;

    public ViewToggleMouseAdapter(ViewControlPanel panel) {
        this.panel = panel;
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        panel.canvas.setViewToggled(!panel.canvas.isViewToggled(), true);
    }
}
