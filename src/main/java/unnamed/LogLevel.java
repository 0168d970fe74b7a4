package unnamed;

import java.util.Locale;
import org.apache.logging.log4j.Level;

/**
 * The kind of a message shown to the user.
 */
public enum LogLevel {
    INFO, WARNING, ERROR, QUESTION;

    /** The log4j level a message of this kind is logged at. */
    public Level getValue() {
        switch (this) {
            case ERROR:
                return Level.ERROR;
            case WARNING:
                return Level.WARN;
            default:
                return Level.INFO;
        }
    }

    /** The category a message of this kind is logged under: the kind's name in lower case. */
    public String key() {
        return name().toLowerCase(Locale.ROOT);
    }
}
