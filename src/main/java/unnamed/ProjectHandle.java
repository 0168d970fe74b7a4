package unnamed;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;

/**
 * The open project as the preferences dialog moves its log: the project's document (its source)
 * and the project's log file, {@code <project name>.log} in the log folder.
 */
public class ProjectHandle {

    private final Project2 project;
    private final Path logFolder;

    public ProjectHandle(Project2 project, Path logFolder) {
        this.project = project;
        this.logFolder = logFolder;
    }

    /** The project's document. */
    public Document2 getSource() {
        return project.getDocuments();
    }

    private String logName() {
        return project.getName() + ".log";
    }

    /**
     * Copies the project's log into another log folder.
     *
     * @return SKIP when there is no log or the folder is the same, FAIL when it cannot be copied
     */
    public Outcome relocate(File folder) {
        Path log = logFolder.resolve(logName());
        Path target = folder.toPath().resolve(logName());
        if (!Files.isRegularFile(log) || log.toAbsolutePath().equals(target.toAbsolutePath())) {
            return Outcome.SKIP;
        }
        try {
            Files.createDirectories(folder.toPath());
            Files.copy(log, target, StandardCopyOption.REPLACE_EXISTING);
            return Outcome.SUCCESS;
        } catch (IOException e) {
            Log.logger.error("Cannot move the project log to " + folder + ": " + e.getMessage());
            return Outcome.FAIL;
        }
    }

    /** Removes the project's log from a folder it was moved out of. */
    public void release(Path folder) {
        try {
            Files.deleteIfExists(folder.resolve(logName()));
        } catch (IOException e) {
            Log.logger.warn("Cannot remove the old project log: " + e.getMessage());
        }
    }
}
