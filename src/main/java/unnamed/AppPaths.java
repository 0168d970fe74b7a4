package unnamed;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Date;

/**
 * File helpers of the program's start, and the default projects folder.
 */
public final class AppPaths {

    /** The folder projects are opened from and created in when the profile names none. */
    public static final Path DEFAULT_DIR = FileSource.getInstance().getUserDir().resolve("projects");

    private AppPaths() {
    }

    /**
     * Reads a text file, in UTF-8, without its last line end.
     *
     * @param path
     *        the file.
     *
     * @return the file's text.
     *
     * @throws IOException
     *         when the file is missing or cannot be read.
     */
    public static String readString(Path path) throws IOException {
        String text = Files.readString(path, StandardCharsets.UTF_8);
        return text.endsWith("\n") ? text.substring(0, text.length() - (text.endsWith("\r\n") ? 2 : 1)) : text;
    }

    /**
     * Creates an empty file and the folders it needs.
     *
     * @param file
     *        the file.
     *
     * @return true when the file exists now and was not there before.
     */
    public static boolean createFile(File file) {
        try {
            File parent = file.getAbsoluteFile().getParentFile();
            if (parent != null) {
                Files.createDirectories(parent.toPath());
            }
            return file.createNewFile();
        } catch (IOException e) {
            Log.logger.error(Log.stackTrace(e));
            return false;
        }
    }

    /** A file name without the suffix, when it ends with it (letter case ignored); else the name as it is. */
    public static String stripSuffix(String name, String suffix) {
        return name.toLowerCase().endsWith(suffix.toLowerCase()) ? name.substring(0, name.length() - suffix.length()) : name;
    }

    /** The time a file was last changed, or the default when it is missing or cannot be read. */
    public static Date lastModified(Path path, Date defaultDate) {
        try {
            return new Date(Files.getLastModifiedTime(path).toMillis());
        } catch (IOException e) {
            return defaultDate;
        }
    }

    /** A path as text with forward slashes, the same on every system. */
    public static String pathString(Path path) {
        return path.toString().replace(File.separatorChar, '/');
    }

    /** The folder exports go to when no project folder is known: the user's exports folder. */
    public static final Path fallback = FileSource.getInstance().getUserDir().resolve("exports");

    /** Creates a folder and its parents where missing; false when that fails. */
    public static boolean ensureDirectory(Path folder) {
        try {
            Files.createDirectories(folder);
            return true;
        } catch (IOException e) {
            Log.logger.error("Cannot create the folder " + folder, e);
            return false;
        }
    }
}
