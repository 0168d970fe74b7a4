package unnamed;

/**
 * The state of a walk through a model's element tree: how deep it is, how many assemblies and
 * properties it met.
 */
public class Session {

    /** Current nesting depth. */
    public int depth;

    /** Properties read so far. */
    public int counter;

    private int assemblies;

    public Session(int depth) {
        this.depth = depth;
    }

    /** Fails when the walk left more levels than it entered. */
    public void check() {
        if (depth < 0) {
            throw new IllegalStateException("depth " + depth);
        }
    }

    /** Two spaces a level, for log lines. */
    public String indent() {
        return "  ".repeat(Math.max(0, depth));
    }

    /** Counts one more assembly. */
    public void countAssembly() {
        assemblies++;
    }

    public int getAssemblies() {
        return assemblies;
    }

    /** The folder of a survey session, or null for a walk. */
    private java.nio.file.Path directory;
    /** The answers of a survey session. */
    private final java.util.Properties answers = new java.util.Properties();

    /**
     * A survey session kept in a folder: its answers are read from {@code session.properties}
     * there (name, respondent.name, respondent.code and the {@link SessionKey}s).
     *
     * @throws java.io.IOException when the file is there but cannot be read.
     */
    public Session(java.nio.file.Path directory) throws java.io.IOException {
        this(0);
        this.directory = directory;
        java.nio.file.Path file = directory.resolve("session.properties");
        if (java.nio.file.Files.exists(file)) {
            try (java.io.Reader in = java.nio.file.Files.newBufferedReader(file, java.nio.charset.StandardCharsets.UTF_8)) {
                answers.load(in);
            }
        }
    }

    /** The session's folder. */
    public java.nio.file.Path getDirectory() {
        return directory;
    }

    /** The session's name: its answer {@code name}, else its folder's name. */
    public String getName() {
        return answers.getProperty("name", directory == null ? "" : String.valueOf(directory.getFileName()));
    }

    /** The respondent's name, empty when not given. */
    public String getRespondentName() {
        return answers.getProperty("respondent.name", "");
    }

    /** The respondent's code, empty when not given. */
    public String getRespondentCode() {
        return answers.getProperty("respondent.code", "");
    }

    /** An answer, or null when not given. */
    public Object get(SessionKey key) {
        return answers.getProperty(key.getKey());
    }
}
