package unnamed;

/**
 * The answers of a survey session, by the key they are stored under in its {@code session.properties}.
 */
public enum SessionKey {
    /** The day of the survey. */
    DATE_SURVEY("date.survey");

    private final String key;

    SessionKey(String key) {
        this.key = key;
    }

    /** The key of the answer in the session's file. */
    public String getKey() {
        return key;
    }
}
