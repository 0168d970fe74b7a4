package unnamed;

/**
 * The ways of obtaining a licence in the licence key window.
 */
public enum InputMode {
    ENTER_KEY("inputmode.enterkey"),
    QUERY_SERVER("inputmode.queryserver");

    private final String key;

    InputMode(String key) {
        this.key = key;
    }

    /** The text shown for this way in the window's choice. */
    @Override
    public String toString() {
        return Messages.get(key);
    }
}
