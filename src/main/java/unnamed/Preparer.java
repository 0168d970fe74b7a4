package unnamed;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * What must be done before a layer's tiles are built (a future the load waits for) and what is
 * done once the load ended, whatever its outcome (run once).
 */
public class Preparer {

    private final CompletableFuture<?> ready;
    private final Runnable onFinish;
    private final AtomicBoolean finished = new AtomicBoolean();

    public Preparer(CompletableFuture<?> ready, Runnable onFinish) {
        this.ready = ready;
        this.onFinish = onFinish;
    }

    /** What the load waits for. */
    public CompletableFuture<?> getFuture() {
        return ready;
    }

    /** Ends the preparation: runs the finishing step the first time. */
    public void finish() {
        if (finished.compareAndSet(false, true) && onFinish != null) {
            onFinish.run();
        }
    }
}
