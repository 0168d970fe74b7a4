package unnamed;

import java.awt.KeyboardFocusManager;
import java.awt.event.KeyEvent;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The running application as its windows reach it: one instance, which hands key events to the
 * windows registered as {@link KeyHandler}s, the last registered first.
 */
public class Context2 {

    private static Context2 instance;

    private final List<KeyHandler> keyHandlers = new CopyOnWriteArrayList<>();
    private boolean remote;

    protected Context2() {
        KeyboardFocusManager.getCurrentKeyboardFocusManager().addKeyEventDispatcher(this::dispatchKey);
    }

    public static synchronized Context2 getInstance() {
        if (instance == null) {
            instance = new Context2();
        }
        return instance;
    }

    /** The running context, or null when none has started. */
    public static Context2 current() {
        return instance;
    }

    public static Context2 getKeyManager() {
        return getInstance();
    }

    /** Whether this application runs as a remote client. */
    public boolean isRemote() {
        return remote;
    }

    public void register(KeyHandler handler) {
        if (!keyHandlers.contains(handler)) {
            keyHandlers.add(0, handler);
        }
    }

    public void unregister(KeyHandler handler) {
        keyHandlers.remove(handler);
    }

    private boolean dispatchKey(KeyEvent e) {
        for (KeyHandler handler : keyHandlers) {
            if (handler.handleKey(e)) {
                return true;
            }
        }
        return false;
    }
}
