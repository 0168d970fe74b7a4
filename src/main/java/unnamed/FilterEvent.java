package unnamed;

/**
 * What a {@link FilterPanel} tells its {@link FilterListener}s: the properties of the filter
 * (under {@code filter}, the condition tree), or none when it was cleared.
 */
public class FilterEvent {

    private final Settings2 properties;

    public FilterEvent(Settings2 properties) {
        this.properties = properties == null ? new Settings2() : properties;
    }

    public Settings2 getProperties() {
        return properties;
    }
}
