package unnamed;

import java.util.EventObject;

/**
 * A step in the life of a session window: its source is the session ({@link AppContext3}) the window follows.
 */
public class LifecycleEvent extends EventObject {

    private static final long serialVersionUID = 1L;

    public LifecycleEvent(Object source) {
        super(source);
    }
}
