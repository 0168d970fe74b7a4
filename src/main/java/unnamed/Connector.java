package unnamed;

/**
 * How two condition nodes are joined.
 */
public enum Connector {
    L_AND, L_OR
}
