package unnamed;

/**
 * The key under which {@link DbConnector} caches a statement of a connection.
 */
public interface StatementType {
}
