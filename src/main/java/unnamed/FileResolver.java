package unnamed;

import java.util.Locale;

/**
 * A file type, known by its extension, that gives file names that extension.
 */
public class FileResolver {
    private final String extension;

    /**
     * Constructs the file type of an extension.
     *
     * @param extension
     *        the extension, with or without a leading "*." or ".".
     */
    public FileResolver(String extension) {
        String e = extension.startsWith("*") ? extension.substring(1) : extension;
        this.extension = e.startsWith(".") ? e.substring(1) : e;
    }

    /**
     * Returns a file name with this type's extension.
     *
     * @param name
     *        file name or path.
     * @param replace
     *        whether another extension the name has is replaced; otherwise it is kept and this one added.
     *
     * @return the name ending with this type's extension.
     */
    public String resolve(String name, boolean replace) {
        String suffix = "." + extension;
        if (name.toLowerCase(Locale.ROOT).endsWith(suffix.toLowerCase(Locale.ROOT))) {
            return name;
        }
        if (replace) {
            int dot = name.lastIndexOf('.');
            int separator = Math.max(name.lastIndexOf('/'), name.lastIndexOf('\\'));
            if (dot > separator + 1) {
                name = name.substring(0, dot);
            }
        }
        return name + suffix;
    }
}
