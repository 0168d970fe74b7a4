package unnamed;

import java.awt.KeyboardFocusManager;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;

/**
 * The key handlers of a window's panels: while the window is active, each key event is offered to
 * them in the order they were registered, until one handles it.
 */
public class PanelManager {

    private final List<KeyEventHandler> handlers = new ArrayList<>();

    public PanelManager(Window window) {
        KeyboardFocusManager.getCurrentKeyboardFocusManager().addKeyEventDispatcher(e -> window.isActive() && dispatch(e));
    }

    public void register(KeyEventHandler handler) {
        if (!handlers.contains(handler)) {
            handlers.add(handler);
        }
    }

    /** Offers a key event to the handlers; true when one handled it. */
    public boolean dispatch(KeyEvent event) {
        for (KeyEventHandler handler : handlers) {
            if (handler.handleKeyEvent(event)) {
                return true;
            }
        }
        return false;
    }
}
