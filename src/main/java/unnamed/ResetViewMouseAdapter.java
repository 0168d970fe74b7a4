package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * A click on the projection button of a {@link ViewControlPanel} switches its view between the
 * parallel and the perspective projection.
 */
public class ResetViewMouseAdapter extends MouseAdapter {

    private final ViewControlPanel panel;

    public ResetViewMouseAdapter(ViewControlPanel panel) {
        this.panel = panel;
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        ProjectionType next = panel.canvas.getProjection() == ProjectionType.PERSPECTIVE ? ProjectionType.ORTHOGRAPHIC
                : ProjectionType.PERSPECTIVE;
        panel.canvas.setProjection(next);
        panel.setProjection(next);
    }
}
