package unnamed;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.stream.Stream;

/**
 * A task run on a file: it has a path and a log text, lists what stops it from starting, and tells
 * its listeners when a property changes.
 */
public abstract class BaseTask {

    private Path path;
    protected String logText = "";
    private volatile boolean running;
    private final List<BiConsumer<PropertyKey, String>> listeners = new ArrayList<>();

    public Path getPath() {
        return path;
    }

    public void setPath(Path path) {
        this.path = path;
    }

    public String getLogText() {
        return logText;
    }

    /** Sets the log text. */
    public boolean writeOutput(String output) {
        logText = output;
        return true;
    }

    public void addListener(BiConsumer<PropertyKey, String> listener) {
        listeners.add(listener);
    }

    /** Tells the listeners that a property changed from a value. */
    protected void firePropertyChanged(PropertyKey key, String oldValue) {
        for (BiConsumer<PropertyKey, String> listener : listeners) {
            listener.accept(key, oldValue);
        }
    }

    public boolean isRunning() {
        return running;
    }

    public boolean pathExists() {
        return path != null && Files.exists(path);
    }

    /**
     * Reports what it finds before starting, then runs the task when it is not running and its
     * file exists.
     *
     * @return whether the task ran and succeeded.
     */
    public boolean run() {
        reportPreconditions();
        if (running || !pathExists()) {
            return false;
        }
        running = true;
        try {
            return execute();
        } finally {
            running = false;
        }
    }

    protected abstract boolean execute();

    protected abstract void reportPreconditions();

    public abstract Stream<PropertyKey> getSources();

    public abstract String getTitle();

    protected abstract String getDescription();

    protected abstract String getHint();
}
