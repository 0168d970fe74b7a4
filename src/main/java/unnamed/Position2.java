package unnamed;

/**
 * The kind of value a field shows: a text, or a position in space (three coordinates).
 */
public enum Position2 {
    STRING,
    POSITION3
}
