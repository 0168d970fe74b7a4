package unnamed;

/**
 * The kind of a message shown to the user.
 */
public enum LogLevel {
    INFO, WARNING, ERROR, QUESTION;

    /** The log4j level a message of this kind is logged at. */
    public org.apache.logging.log4j.Level getValue() {
        switch (this) {
            case ERROR:
                return org.apache.logging.log4j.Level.ERROR;
            case WARNING:
                return org.apache.logging.log4j.Level.WARN;
            default:
                return org.apache.logging.log4j.Level.INFO;
        }
    }

    /** The category a message of this kind is logged under: the kind's name in lower case. */
    public String key() {
        return name().toLowerCase(java.util.Locale.ROOT);
    }
}
