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
}
