package unnamed;

/**
 * A window told of the steps of the session it shows: attached to it, detached, reset, loaded, closed.
 */
public interface LifecycleListener {

    void onAttach(LifecycleEvent event);

    void onDetach(LifecycleEvent event);

    void onReset(LifecycleEvent event);

    void onLoad(LifecycleEvent event);

    void onClose(LifecycleEvent event);
}
