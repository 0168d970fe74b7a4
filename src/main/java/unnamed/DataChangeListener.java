package unnamed;

import java.util.EventListener;

/**
 * A window or panel that follows the changes of the program's data. The notifier calls
 * {@link #onStateChanged}; by default it hands the event to {@link #refresh}.
 */
public interface DataChangeListener extends EventListener {

    /**
     * Called when the data changed.
     *
     * @param event
     *        the change.
     */
    default void onStateChanged(DataChangeEvent event) {
        refresh(event);
    }

    /**
     * Shows the changed data again.
     *
     * @param event
     *        the change.
     */
    default void refresh(DataChangeEvent event) {
    }
}
