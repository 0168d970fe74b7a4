package unnamed;

/**
 * The name choices the application settings offer, and the one chosen.
 */
public class Globals {
    /** The names listed in the settings, in their order. */
    public static String[] nameOptions;
    /** The chosen name (the first one after loading). */
    public static String selectedName;
}
