package unnamed;

/**
 * A detection report about a route: which route and which of its ends changed.
 */
public class PropagationReport extends DetectionReport {

    private String routeId;
    private int endIndex;

    /** The route the report is about. */
    public void setRoute(Bundle route) {
        setTarget(route);
    }

    public String getRouteId() {
        return routeId;
    }

    public void setRouteId(String routeId) {
        this.routeId = routeId;
    }

    /** The index of the route's point that was moved last. */
    public int getEndIndex() {
        return endIndex;
    }

    public void setEndIndex(int endIndex) {
        this.endIndex = endIndex;
    }
}
