package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * A click on the label button of a {@link ViewControlPanel} switches whether its walk view shows the
 * labels of what the mouse is over.
 */
public class LabelToggleMouseAdapter extends MouseAdapter {

    private final ViewControlPanel panel;
    private final WalkView view;

    public LabelToggleMouseAdapter(ViewControlPanel panel, WalkView view) {
        this.panel = panel;
        this.view = view;
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        view.setLabelHover(!view.isLabelHover());
        panel.refreshState();
    }
}
