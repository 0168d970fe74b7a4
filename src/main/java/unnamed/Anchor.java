package unnamed;

/**
 * The point of a shape a move is measured from.
 */
public enum Anchor {
    CENTER,
    START,
    END
}
