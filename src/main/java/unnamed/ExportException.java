package unnamed;

/**
 * Thrown when an export cannot do what is asked of it, such as a converter asked for an empty tree
 * it does not build.
 */
public class ExportException extends RuntimeException {

    public ExportException() {
        super(Messages.get("export.cannot"));
    }
}
