package unnamed;

/**
 * A setting whose value cannot be read (a number that is not one, ...).
 */
public class InvalidSettingException extends SettingsException {

    private static final long serialVersionUID = 1L;

    public InvalidSettingException(String message, Throwable cause) {
        super(message, cause);
    }
}
