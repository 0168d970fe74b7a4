package unnamed;

/**
 * The distance by which a sampled volume is widened around its surface, in world units.
 */
public class Envelope {

    private final double distance;

    public Envelope(double distance) {
        this.distance = distance;
    }

    public double getDistance() {
        return distance;
    }
}
