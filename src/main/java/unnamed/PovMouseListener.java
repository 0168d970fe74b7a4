package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Clicks on the pin icon in the corner of a POV view: each click pins the view to its station
 * (fixed view) or frees it.
 */
public class PovMouseListener extends MouseAdapter {

    private final PovPanel panel;
    private final PovPanel view;
    private final Context2 context;

    /**
     * @param panel the view whose icon is clicked
     * @param view the view that is pinned or freed
     * @param context the view's context, or null
     */
    public PovMouseListener(PovPanel panel, PovPanel view, Context2 context) {
        this.panel = panel;
        this.view = view;
        this.context = context;
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        view.setFixedView(!view.isFixedView());
        view.updateImage(view.isFixedView());
        panel.repaint();
    }
}
