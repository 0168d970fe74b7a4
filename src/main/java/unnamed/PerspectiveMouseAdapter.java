package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * A click on the walk button of a {@link ViewControlPanel} switches a walk view between walking and
 * flying, when the session is ready for it.
 */
public class PerspectiveMouseAdapter extends MouseAdapter {

    private final ViewControlPanel panel;
    private final AppContext3 session;
    private final AppContext view;
    private final boolean ready;

    /**
     * @param panel the panel
     * @param session the session the view shows
     * @param view the view
     * @param ready whether the session was ready when the button was made
     */
    public PerspectiveMouseAdapter(ViewControlPanel panel, AppContext3 session, AppContext view, boolean ready) {
        this.panel = panel;
        this.session = session;
        this.view = view;
        this.ready = ready;
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        if (!(ready || session.isReady(false)) || !(view instanceof WalkView)) {
            return;
        }
        ((WalkView) view).toggleMovement();
        panel.refreshState();
    }
}
