package unnamed;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

/**
 * A document of the project: a file, known by an identifier, with where it came from.
 */
public class Document2 {

    private final String id;
    private final Path source;
    private String name;
    private String origin;
    private String projectName = "";
    private String projectId = "";
    private String originUser;
    private String importedId = "";
    private final List<DocumentHandle> handles = new ArrayList<>();

    /**
     * Constructs the document of a file, named after it.
     *
     * @param source
     *        the document's file.
     */
    public Document2(Path source) {
        this.id = UUID.randomUUID().toString();
        this.source = source.toAbsolutePath();
        Path fileName = this.source.getFileName();
        this.name = fileName == null ? this.source.toString() : fileName.toString();
        Path parent = this.source.getParent();
        this.origin = parent == null ? "" : parent.toString();
        this.originUser = System.getProperty("user.name", "");
    }

    public String getId() {
        return id;
    }

    /** The document's file. */
    public Path getSource() {
        return source;
    }

    /** The name of the document's file. */
    public String getFileName() {
        Path fileName = source.getFileName();
        return fileName == null ? source.toString() : fileName.toString();
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /** Where the document came from. */
    public String getOrigin() {
        return origin;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public String getProjectName() {
        return projectName;
    }

    public String getProjectId() {
        return projectId;
    }

    /**
     * Sets the project the document belongs to.
     *
     * @param projectName
     *        the project's name.
     * @param projectId
     *        the project's identifier.
     */
    public void setProject(String projectName, String projectId) {
        this.projectName = projectName;
        this.projectId = projectId;
    }

    /** Who brought the document in. */
    public String getOriginUser() {
        return originUser;
    }

    public void setOriginUser(String originUser) {
        this.originUser = originUser;
    }

    /** The identifier the document had where it was imported from. */
    public String getImportedId() {
        return importedId;
    }

    public void setImportedId(String importedId) {
        this.importedId = importedId;
    }

    /** When the document's file was last changed, or null when the file is missing. */
    public Date getDate() {
        return Files.exists(source) ? new Date(source.toFile().lastModified()) : null;
    }

    /** The size of the document's file, in bytes. */
    public long getSize() {
        return source.toFile().length();
    }

    /** The handles of the document's loaded parts; the list is the document's own. */
    public List<DocumentHandle> getHandles() {
        return handles;
    }

    /** The number of the document's handles. */
    public int handleCount() {
        return handles.size();
    }

    /** The document's first handle, or null when it has none. */
    public DocumentHandle handle() {
        return handles.isEmpty() ? null : handles.get(0);
    }

    @Override
    public String toString() {
        return name;
    }
}
