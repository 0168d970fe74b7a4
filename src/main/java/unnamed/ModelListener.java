package unnamed;

/**
 * Hears the application's model events ({@link AppContext4#fireEvent}): a 3D view draws itself again
 * when its data changed.
 */
public interface ModelListener {

    /** The model changed: the kind of change and what sent it (may be null). */
    void modelChanged(EventType type, Object source);
}
