package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Where the changes of the workbench's items ({@link Item#markChanged}) go: the tables' hosts
 * ({@link DataObserver}s) and the panels registered ({@link KeyEventHandler#onModelChanged}) hear them.
 */
public class DataHub {

    private static final DataHub INSTANCE = new DataHub();

    private final List<DataObserver> observers = new CopyOnWriteArrayList<>();
    private final List<KeyEventHandler> handlers = new CopyOnWriteArrayList<>();

    public static DataHub getInstance() {
        return INSTANCE;
    }

    public void addObserver(DataObserver observer) {
        if (!observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public void removeObserver(DataObserver observer) {
        observers.remove(observer);
    }

    /** A panel that rebuilds on the changes. */
    public void register(KeyEventHandler handler) {
        if (!handlers.contains(handler)) {
            handlers.add(handler);
        }
    }

    public void unregister(KeyEventHandler handler) {
        handlers.remove(handler);
    }

    /** Tells everyone of a change. */
    public void fire(ModelEvent event) {
        for (DataObserver observer : observers) {
            observer.dataChanged(event);
        }
        for (KeyEventHandler handler : handlers) {
            handler.onModelChanged(event);
        }
    }
}
