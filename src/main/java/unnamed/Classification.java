package unnamed;

/**
 * Where a region lies with respect to a solid (or a layer with respect to a view).
 */
public enum Classification {
    /** Wholly inside. */
    INCLUDED,
    /** Wholly outside. */
    EXCLUDED,
    /** Partly inside: the boundary crosses it. */
    PARTIALLY
}
