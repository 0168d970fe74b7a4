package unnamed;

/**
 * An open document.
 */
public class DocumentHandle {

    /** Whether documents are saved on their own. */
    public static boolean autoSave;
}
