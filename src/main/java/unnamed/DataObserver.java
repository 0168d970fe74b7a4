package unnamed;

/**
 * An observer of the {@link DataHub}: told when an item of the workbench changed.
 */
public interface DataObserver {

    void dataChanged(ModelEvent event);
}
