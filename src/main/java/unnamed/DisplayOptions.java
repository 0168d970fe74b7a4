package unnamed;

/**
 * The display level of the views.
 */
public class DisplayOptions {

    public static int level;
}
