package unnamed;

/**
 * What a data item holds or is seen as. Its constants name the kinds of images an item keeps
 * ({@link #TILE}, ...); the model's other views of an item implement it.
 */
public interface Base {

    /** The tiles a layer's image is cut into. */
    Base TILE = Kind.TILE;

    /** The kinds of images a data item keeps. */
    enum Kind implements Base {
        TILE
    }
}
