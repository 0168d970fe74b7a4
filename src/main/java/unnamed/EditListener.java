package unnamed;

import java.util.EventListener;

/**
 * Listens to the edits of a sequence editor ({@link SequenceCameraEditor#addEditListener}) and to
 * changes of the model it edits. Every method does nothing unless overridden.
 */
public interface EditListener extends EventListener {

    /** An edit: a moved position ({@link EditEvent#ORIGIN}) or a new choice of items ({@link EditEvent#SEQUENCE}). */
    default void onEdit(EditEvent event) {
        if (event.has(EditEvent.ORIGIN)) {
            onEditMoved(event);
        } else if (event.has(EditEvent.SEQUENCE)) {
            onEditSelected(event);
        }
    }

    default void onEditBegin(EditEvent event) {
    }

    default void onEditEnd(EditEvent event) {
    }

    default void onEditRemoved(EditEvent event) {
    }

    default void onEditSelected(EditEvent event) {
    }

    default void onEditCleared(EditEvent event) {
    }

    default void onEditMoved(EditEvent event) {
    }

    default void onModelChanged(ModelEvent event) {
    }
}
