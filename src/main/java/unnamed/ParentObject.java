package unnamed;

/**
 * How many parent levels a selection climbs.
 */
public class ParentObject {

    public static int parentDepth = 1;
}
