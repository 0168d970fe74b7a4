package unnamed;

/**
 * An obstacle of the scene: a scanned point cloud, whose points its holder keeps.
 */
public class Obstacle {

    private final Holder holder;

    public Obstacle(Holder holder) {
        this.holder = holder;
    }

    /** The holder of the obstacle's points, or null when they are not loaded. */
    public Holder getHolder() {
        return holder;
    }
}
