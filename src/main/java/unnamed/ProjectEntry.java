package unnamed;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Properties;
import java.util.UUID;

/**
 * A project the user opened, recorded in the profiles folder (one {@code <identifier>.project} file
 * each) with the profile's record of it.
 */
public class ProjectEntry {

    /** The extension of the record files. */
    public static final String EXTENSION = ".project";

    private final Path root;
    private final EntryKey entry;
    private final ProfileEntry info;
    private UUID identifier;

    /**
     * @param root
     *        the folder the record is kept in.
     * @param entry
     *        the project.
     * @param info
     *        the profile's record of the project.
     */
    public ProjectEntry(Path root, EntryKey entry, ProfileEntry info) {
        this.root = root;
        this.entry = entry;
        this.info = info;
        this.identifier = entry.getIdentifier();
    }

    /**
     * Sets the identifier the record is filed under.
     *
     * @param identifier
     *        the identifier.
     */
    public void setIdentifier(UUID identifier) {
        this.identifier = identifier;
    }

    public UUID getIdentifier() {
        return identifier;
    }

    /** The project's folder. */
    public Path getPath() {
        return entry.getPath();
    }

    /** The profile's record of the project. */
    public ProfileEntry getInfo() {
        return info;
    }

    /** The record's file. */
    public Path getFile() {
        return root.resolve(identifier + EXTENSION);
    }

    /**
     * Writes the record, with the time the project was opened.
     *
     * @return true when it was written.
     */
    public boolean update() {
        Properties record = new Properties();
        record.setProperty("name", entry.getName());
        record.setProperty("path", entry.getPath().toString());
        record.setProperty("opened", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        record.setProperty("profile", info.getName());
        record.setProperty("folder", info.getStoredPath());
        try {
            Files.createDirectories(root);
            try (OutputStream out = Files.newOutputStream(getFile())) {
                record.store(out, "Opened project");
            }
            return true;
        } catch (IOException e) {
            Log.logger.error("Could not write the project record " + getFile() + ": " + e.getMessage());
            return false;
        }
    }
}
