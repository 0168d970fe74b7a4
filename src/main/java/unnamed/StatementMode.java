package unnamed;

/**
 * The kinds of plain (not prepared) statements {@link DbConnector} keeps for a connection.
 */
public enum StatementMode implements StatementType {
    /** A statement for any SQL text. */
    SIMPLE
}
