package unnamed;

import java.awt.Window;
import java.awt.event.WindowEvent;
import java.awt.event.WindowFocusListener;

/**
 * Gives a window that is a {@link KeyHandler} the application's key events while it has the
 * focus, and takes them back when it loses it. Other windows are left alone.
 */
public class WindowFocusHandler implements WindowFocusListener {

    private final Window window;

    public WindowFocusHandler(Window window) {
        this.window = window;
    }

    @Override
    public void windowGainedFocus(WindowEvent e) {
        if (window instanceof KeyHandler) {
            Context2.getKeyManager().register((KeyHandler) window);
        }
    }

    @Override
    public void windowLostFocus(WindowEvent e) {
        if (window instanceof KeyHandler) {
            Context2.getKeyManager().unregister((KeyHandler) window);
        }
    }
}
