package unnamed;

/**
 * The index of the chosen target.
 */
public class Target2 {

    public static int targetIndex;
}
