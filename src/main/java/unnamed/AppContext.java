package unnamed;

/**
 * Base of the program's views.
 */
public class AppContext {

    /** Whether views load their content only when it is shown. */
    public static boolean lazyMode;
}
