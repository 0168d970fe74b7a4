package unnamed;

import java.awt.event.KeyEvent;

/**
 * A component that the application's key dispatch hands key events to once it is added
 * ({@code addKeyHandler}); one that handles none keeps the default.
 */
public interface KeyEventHandler {

    /**
     * @return true when the event was handled and goes no further
     */
    default boolean handleKeyEvent(KeyEvent event) {
        return false;
    }

    /** A change of the model reached the component (see {@link DataHub}); by default it is ignored. */
    default void onModelChanged(ModelEvent event) {
    }
}
