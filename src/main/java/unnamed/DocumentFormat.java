package unnamed;

/**
 * A format of the files documents are loaded from, known by its name.
 */
public interface DocumentFormat {

    /** The format's name. */
    String name();
}
