package unnamed;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;

/**
 * Checks that a file can be imported: it exists, is a readable regular file and is not empty.
 */
public final class FileChecker {

    private FileChecker() {
    }

    /**
     * @param path the file's path
     * @return whether the file exists, is a file and holds at least one byte
     * @throws IOException when the file exists but cannot be read
     */
    public static boolean isValidFile(String path) throws IOException {
        File file = new File(path);
        if (!file.isFile()) {
            return false;
        }
        try (InputStream in = Files.newInputStream(file.toPath())) {
            return in.read() >= 0;
        }
    }
}
