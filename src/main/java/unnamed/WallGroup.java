package unnamed;

import java.util.ArrayList;

/**
 * The obstacles (walls) a route runs along.
 */
public class WallGroup extends ArrayList<Obstacle> {

    private static final long serialVersionUID = 1L;

    /** The walls of the group. */
    public WallGroup getWalls() {
        return this;
    }
}
