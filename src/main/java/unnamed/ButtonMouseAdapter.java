package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * A click on the button of a collapsed {@link ViewControlPanel} opens the panel again.
 */
public class ButtonMouseAdapter extends MouseAdapter {

    private final ViewControlPanel panel;

    public ButtonMouseAdapter(ViewControlPanel panel) {
        this.panel = panel;
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        panel.setExpanded(false);
    }
}
