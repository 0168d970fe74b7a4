package unnamed;

import java.io.FileNotFoundException;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * The project file a session opens.
 */
public class FileObject {

    private final Path path;

    private FileObject(Path path) {
        this.path = path;
    }

    /**
     * The file at a path; with mustExist, a missing file is an error.
     */
    public static FileObject open(Path path, boolean mustExist) throws FileNotFoundException {
        if (mustExist && !Files.exists(path)) {
            throw new FileNotFoundException(path.toString());
        }
        return new FileObject(path.toAbsolutePath());
    }

    public Path getPath() {
        return path;
    }
}
