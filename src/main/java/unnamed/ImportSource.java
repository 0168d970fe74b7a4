package unnamed;

/**
 * A source the points of interest of an {@link ImportDialog} come from (a file or a service that
 * stays open while it is used): its name, and closing it.
 */
public interface ImportSource {

    /** The source's name, the imported item's name by default. */
    String getName();

    /**
     * Closes the source.
     *
     * @param save whether what was changed in it is kept
     * @param notify whether those who use it are told
     */
    void close(boolean save, boolean notify);
}
