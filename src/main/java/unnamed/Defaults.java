package unnamed;

import java.util.List;
import java.util.ArrayList;
import java.io.File;
import java.nio.file.Paths;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import org.apache.commons.io.FileUtils;
import org.apache.commons.io.FilenameUtils;

/**
 * Path helpers.
 */
public class Defaults {

    /** A relative path as a class-path resource name, '/'-separated. */
    public static String toResourceName(Path path) {
        return path.toString().replace('\\', '/');
    }

    /** Creates the folders a file path needs. */
    public static void preparePath(Path path) {
        try {
            Path parent = path.toAbsolutePath().getParent();
            if (parent != null) {
                Files.createDirectories(parent);
            }
        } catch (IOException e) {
            Log.logger.error(Log.stackTrace(e));
        }
    }

    /** The empty path: no path chosen. */
    public static final Path EMPTY_PATH = Paths.get("");

    /** Flag holder left by the obfuscator. */
    public static int[] getFlags() {
        return new int[0];
    }

    /** The folder files are looked for in by default: the user's settings folder. */
    public static Path defaultPath = FileSource.getInstance().getUserDir();

    /** The files of a folder that the matcher accepts; with recursive, also those of its subfolders. */
    public static List<File> listFiles(File folder, FileMatcher matcher, boolean recursive) {
        List<File> found = new ArrayList<>();
        File[] files = folder.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    if (recursive) {
                        found.addAll(listFiles(file, matcher, true));
                    }
                } else if (matcher.accept(file)) {
                    found.add(file);
                }
            }
        }
        return found;
    }

    /** The files of a folder that the filter accepts; with recursive, also those of its subfolders. */
    public static List<File> findFiles(File folder, BaseFileFilter filter, boolean recursive) {
        return listFiles(folder, filter, recursive);
    }

    /** The default name of an entry: its key, as a relative path. */
    public static Path forKey(String key) {
        return Paths.get(key);
    }

    /**
     * Makes a folder ready: creates it when missing; when asked, empties it.
     *
     * @return whether the folder is there (and empty when asked)
     */
    public static boolean prepareDirectory(Path dir, boolean clean) {
        try {
            if (clean && Files.exists(dir)) {
                FileUtils.cleanDirectory(dir.toFile());
            }
            Files.createDirectories(dir);
            return true;
        } catch (IOException | IllegalArgumentException e) {
            Log.LOGGER.error("Cannot prepare the folder " + dir + ": " + e.getMessage());
            return false;
        }
    }

    /** A file name or path without its extension. */
    public static String removeExtension(String path) {
        return FilenameUtils.removeExtension(path);
    }

    /** Whether a file can be written: not a folder, writable if it is there, and its folder is there or can be made. */
    public static boolean isValidTarget(File file) {
        if (file == null || file.isDirectory() || file.exists() && !file.canWrite()) {
            return false;
        }
        File folder = file.getAbsoluteFile().getParentFile();
        return folder != null && (folder.isDirectory() ? folder.canWrite() : folder.mkdirs());
    }

    /** A file as an absolute path without "." and ".." parts; null stays null. */
    public static File normalizeFile(File file) {
        return file == null ? null : file.toPath().toAbsolutePath().normalize().toFile();
    }

    /** A file name as the user reads it: without its extension, '_' shown as spaces. */
    public static String toDisplayName(String fileName) {
        return FilenameUtils.getBaseName(fileName).replace('_', ' ').trim();
    }

    /** Whether a folder can be written into: not a file, and it or its nearest existing parent is writable. */
    public static boolean isValidPath(Path path) {
        File folder = path.toFile();
        while (folder != null && !folder.exists()) {
            folder = folder.getParentFile();
        }
        return folder != null && folder.isDirectory() && folder.canWrite();
    }

    /** The folder a tool's outputs (trace files) are written under, or null for the working folder. */
    private static Path basePath;

    public static Path getBasePath() {
        return basePath;
    }

    public static void setBasePath(Path path) {
        basePath = path;
    }

    /**
     * Deletes the temporary copy an interrupted write of a file left beside it ({@code <file>.tmp}).
     *
     * @param quiet whether a copy that can't be deleted is only noted at debug level (else logged as an error)
     */
    public static void clean(File file, boolean quiet) {
        File temporary = new File(file.getPath() + ".tmp");
        if (temporary.exists() && !temporary.delete()) {
            String message = "Cannot delete " + temporary;
            if (quiet) {
                Log.LOGGER.debug(message);
            } else {
                Log.LOGGER.error(message);
            }
        }
    }

    /**
     * Checks that an output folder can be used (see {@link #isValidPath}).
     *
     * @param create whether to make the folder now
     * @return whether it can be written into (and, when asked, is there)
     */
    public static boolean verify(Path folder, boolean create) {
        return create ? prepareDirectory(folder, false) : isValidPath(folder);
    }
}
