package unnamed;

import java.awt.Dimension;
import java.awt.event.ActionEvent;

/**
 * Zooms the 4D window's timeline in, twice as wide each time, back to the whole range after the
 * closest zoom.
 */
public class ZoomAction extends MainWindowAction {

    private static final long serialVersionUID = 1L;

    /** The closest zoom, in pixels an hour. */
    public static final float MAX_SCALE = 640.0f;

    public ZoomAction(Object owner, String name, MainWindow window) {
        super(owner, name, window);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        TimelinePanel.viewScale = TimelinePanel.viewScale * 2.0f > MAX_SCALE ? TimelinePanel.MIN_SCALE : TimelinePanel.viewScale * 2.0f;
        TimelinePanel timeline = window.getTimeline();
        timeline.setPreferredSize(new Dimension(timeline.computeWidth(), timeline.computeHeight()));
        timeline.revalidate();
        timeline.repaint();
    }
}
