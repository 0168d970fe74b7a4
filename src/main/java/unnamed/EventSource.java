package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

/**
 * Tells the listeners of a view about the view's events (opened, closed, image loaded, ...).
 */
public class EventSource {

    private final List<Consumer<EventKind>> listeners = new CopyOnWriteArrayList<>();

    public void addListener(Consumer<EventKind> listener) {
        listeners.add(listener);
    }

    public void removeListener(Consumer<EventKind> listener) {
        listeners.remove(listener);
    }

    /** Tells every listener about an event. */
    public void fire(EventKind kind) {
        for (Consumer<EventKind> listener : listeners) {
            listener.accept(kind);
        }
    }
}
