package unnamed;

/**
 * A region a caller hands to a fit: a shape samples are kept out of (an exclusion, like the inner
 * shell of a sphere).
 */
public class Waypoint extends ShellPart {

    public Waypoint(BaseShape shape) {
        super(shape, ShellMode.EXCLUDE);
    }
}
