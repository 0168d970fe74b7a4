package unnamed;

import java.nio.file.Files;
import java.nio.file.Path;

/**
 * Names of the files the program writes.
 */
public final class FileNames {

    private FileNames() {
    }

    /**
     * A file name made from a name: the characters a file name cannot hold become '_'.
     *
     * @param config the configuration whose export folder the file goes to (see {@link ExportPaths#directoryOf})
     * @param name the name
     * @param unique whether a number is added (" (2)", ...) while a file of that name is in the folder
     */
    public static String suggestFileName(Config config, String name, boolean unique) {
        String base = (name == null || name.isBlank() ? "export" : name.trim()).replaceAll("[\\\\/:*?\"<>|]", "_");
        if (!unique) {
            return base;
        }
        Path folder = ExportPaths.directoryOf(config);
        String candidate = base;
        for (int i = 2; Files.exists(folder.resolve(candidate)); i++) {
            candidate = base + " (" + i + ")";
        }
        return candidate;
    }
}
