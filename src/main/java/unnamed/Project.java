package unnamed;

import java.nio.file.Path;

/**
 * A project as the information windows describe it: its folder and the texts of its title page.
 */
public class Project {

    private Path path;
    private String title = "";
    private String subtitle = "";
    private String author = "";
    private String description = "";

    /**
     * @param path
     *        the project's folder.
     */
    public Project(Path path) {
        this.path = path;
    }

    /** The project's folder. */
    public Path getPath() {
        return path;
    }

    protected void setPath(Path path) {
        this.path = path;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title == null ? "" : title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle == null ? "" : subtitle;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author == null ? "" : author;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description == null ? "" : description;
    }

    /** The clip bundles are loaded into, or null when none is chosen. */
    public static Clip currentClip;

    /** The document a bundle's tree is loaded into, or null for a new one. */
    public static Document2 targetDocument;

    /** Whether the bundle loaded was just generated (its handles are imported, not added). */
    public static boolean dataJustGenerated;

    /** The color of the loaded documents, or null. */
    public static java.awt.Color color;

    /** How loaded handles are inserted. */
    public static InsertOptions insertOptions;

    /** The folder the loaded data is cached in, or null. */
    public static java.io.File cacheDir;

    /** How many handles a load reads at most. */
    public static int maxEntries = Integer.MAX_VALUE;

    /** Whether the loaded documents are locked. */
    public static boolean locked;

    /** The file a bundle is loaded from, or null for a stream of no file. */
    public static java.io.File sourceFile;
}
