package unnamed;

/**
 * A view that shows a file and can read it again (a context menu's "Reload").
 */
public interface FileSource2 {

    /** Reads the file again and shows it. */
    void reload();
}
