package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

/**
 * Hands the program's notices (detection reports and the like) to whoever listens.
 */
public class Dispatcher {

    private static final List<Consumer<Object>> listeners = new CopyOnWriteArrayList<>();

    public static void addListener(Consumer<Object> listener) {
        listeners.add(listener);
    }

    public static void removeListener(Consumer<Object> listener) {
        listeners.remove(listener);
    }

    /** Tells every listener about the notice. */
    public static void post(Object notice) {
        Log.LOGGER.debug("notice: {}", notice);
        for (Consumer<Object> listener : listeners) {
            listener.accept(notice);
        }
    }
}
