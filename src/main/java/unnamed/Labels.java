package unnamed;

/**
 * The labels of the program's controls by key, as {@link Messages} reads them.
 */
public class Labels {

    private Labels() {
    }

    public static String text(String key) {
        return Messages.get(key);
    }
}
