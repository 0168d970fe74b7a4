package unnamed;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.Component;

/**
 * Keeps the main frame's size in the user's preferences.
 */
class ResizeHandler extends ComponentAdapter {

    private final ToolFrame frame;
    private final AppContext4 controller;

    ResizeHandler(ToolFrame frame, AppContext4 controller) {
        this.frame = frame;
        this.controller = controller;
    }

    @Override
    public void componentResized(ComponentEvent e) {
        if (frame == null) {
            e.getComponent().revalidate();
            return;
        }
        controller.getPreferences().putInt("frame.width", frame.getWidth());
        controller.getPreferences().putInt("frame.height", frame.getHeight());
    }

    /** Lays a resized settings panel out again. */
    ResizeHandler(Component panel) {
        this(null, null);
    }
}
