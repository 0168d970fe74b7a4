package unnamed;

/**
 * A window that follows the model and the views: it is told of model changes and of view events
 * (such as the selection changing). Each has a default that ignores it.
 */
public interface DialogListener {

    /** The model changed. */
    default void onModelEvent(ModelEvent event) {
    }

    /** Something happened in a view. */
    default void onViewEvent(ViewEvent event) {
    }
}
