package unnamed;

/**
 * A station (locator) of the project changed or was removed; views showing it react.
 */
public class LocatorEvent {

    private final String locatorId;

    /** @param locatorId the station's id ({@link AppContext3#getId}) */
    public LocatorEvent(String locatorId) {
        this.locatorId = locatorId;
    }

    public String getLocatorId() {
        return locatorId;
    }
}
