package unnamed;

/**
 * An event of a POV view ({@link EventKind}: image loaded, history changed, ...), as its dock hears it.
 */
public class PovEvent {

    private final EventKind type;

    public PovEvent(EventKind type) {
        this.type = type;
    }

    public EventKind getType() {
        return type;
    }
}
