package unnamed;

/**
 * The grouping of a slice's points into clusters.
 */
public class Clusterer {
}
