package unnamed;

import java.util.function.Consumer;

/**
 * Hears the events of a POV view: a view's listener of {@link EventKind}s that gets each as a
 * {@link PovEvent}.
 */
public interface PovEventListener extends Consumer<EventKind> {

    void povEventOccurred(PovEvent e);

    @Override
    default void accept(EventKind kind) {
        povEventOccurred(new PovEvent(kind));
    }
}
