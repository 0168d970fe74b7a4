package unnamed;

/**
 * A side a 3D view's camera looks at its target from: the heading (radians around the vertical,
 * 0 looking along -Z) and whether it looks straight down or up.
 */
public enum ViewDirection {
    FRONT(0, 0),
    RIGHT(Math.PI / 2, 0),
    BACK(Math.PI, 0),
    LEFT(-Math.PI / 2, 0),
    UP(0, 1),
    DOWN(0, -1),
    LEFT_45(-Math.PI / 4, 0),
    RIGHT_45(Math.PI / 4, 0);

    private final double heading;
    private final int vertical;

    ViewDirection(double heading, int vertical) {
        this.heading = heading;
        this.vertical = vertical;
    }

    /** The heading the camera takes. */
    public double getHeading() {
        return heading;
    }

    /** 1 to look down from above, -1 to look up from below, 0 to look level. */
    public int getVertical() {
        return vertical;
    }
}
