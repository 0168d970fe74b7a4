package unnamed;

import java.awt.event.KeyEvent;

/**
 * A window that takes key events from the application's key dispatch while it is registered.
 */
public interface KeyHandler {

    /**
     * @return true when the event was handled and goes no further
     */
    boolean handleKey(KeyEvent e);

    /** Whether the window takes typed text now, so that keys go to its fields; true by default. */
    default boolean isEditable() {
        return true;
    }
}
