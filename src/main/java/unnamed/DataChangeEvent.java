package unnamed;

import java.util.EventObject;

/**
 * Tells the {@link DataChangeListener}s that the program's data changed.
 */
public class DataChangeEvent extends EventObject {

    private static final long serialVersionUID = 1L;

    private final String property;

    /**
     * @param source
     *        the object whose data changed.
     * @param property
     *        what changed, or null when it is not said.
     */
    public DataChangeEvent(Object source, String property) {
        super(source);
        this.property = property;
    }

    /** What changed, or null when it is not said. */
    public String getProperty() {
        return property;
    }

    /**
     * @param source
     *        the object whose data changed; what changed is not said.
     */
    public DataChangeEvent(Object source) {
        this(source, null);
    }
}
