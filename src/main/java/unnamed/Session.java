package unnamed;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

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
    private Path directory;
    /** The answers of a survey session. */
    private final Properties answers = new Properties();

    /**
     * A survey session kept in a folder: its answers are read from {@code session.properties}
     * there (name, respondent.name, respondent.code and the {@link SessionKey}s).
     *
     * @throws java.io.IOException when the file is there but cannot be read.
     */
    public Session(Path directory) throws IOException {
        this(0);
        this.directory = directory;
        Path file = directory.resolve("session.properties");
        if (Files.exists(file)) {
            try (Reader in = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
                answers.load(in);
            }
        }
    }

    /** The session's folder. */
    public Path getDirectory() {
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
