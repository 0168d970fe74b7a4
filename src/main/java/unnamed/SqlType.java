package unnamed;

/**
 * The SQL type a query parameter is bound as (see {@link QueryHelper#select}).
 */
public enum SqlType {
    INT
}
