package unnamed;

/**
 * Told when a component of the open session ({@link AppContext3}) is set, such as its configuration or project.
 */
public interface ContextListener {

    /**
     * @param type the kind of component that was set
     * @param component the new component, or null
     */
    void onContextChanged(Class<?> type, Object component);
}
