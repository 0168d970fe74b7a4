package unnamed;

import java.nio.file.Path;
import java.util.Locale;

/**
 * A project the program works on: a {@link Project} with a name, known to the profile by a suffix
 * made from that name, and loaded or not.
 */
public class Project2 extends Project {

    private String name;
    private boolean loaded;

    /**
     * @param name
     *        the project's name.
     * @param path
     *        the project's folder.
     */
    public Project2(String name, Path path) {
        super(path);
        this.name = name == null ? "" : name;
    }

    public String getName() {
        return name;
    }

    protected void setName(String name) {
        this.name = name == null ? "" : name;
    }

    /**
     * Returns the suffix by which the profile's files name this project: its name made fit for a
     * file name.
     *
     * @param upperCase
     *        whether the suffix is given in upper case.
     *
     * @return the suffix.
     */
    public String getSuffix(boolean upperCase) {
        String suffix = Settings.normalize(name);
        return upperCase ? suffix.toUpperCase(Locale.ROOT) : suffix;
    }

    /** Whether the project's content is loaded. */
    public boolean isLoaded() {
        return loaded;
    }

    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    @Override
    public String toString() {
        return name;
    }
}
