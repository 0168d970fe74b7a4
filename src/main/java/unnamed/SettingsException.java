package unnamed;

/**
 * Settings that cannot be used.
 */
public class SettingsException extends Exception {

    private static final long serialVersionUID = 1L;

    public SettingsException(String message, Throwable cause) {
        super(message, cause);
    }
}
