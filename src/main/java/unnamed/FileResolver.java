package unnamed;

import java.io.File;
import java.util.List;
import java.util.Locale;

/**
 * A file type, known by its extension, that gives file names that extension.
 */
public class FileResolver extends XmlFileFilter {

    /**
     * Constructs the file type of an extension.
     *
     * @param extension
     *        the extension, with or without a leading "*." or ".".
     */
    public FileResolver(String extension) {
        super(extension);
    }

    /**
     * Returns the file type of a file, known by its extension.
     *
     * @param file
     *        the file.
     *
     * @return the type, or null when the file's name has no extension.
     */
    public static FileResolver fromFile(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        if (dot <= 0 || dot == name.length() - 1) {
            return null;
        }
        return new FileResolver(name.substring(dot + 1));
    }

    /**
     * Returns the extensions of file types, without dots, as a file chooser's filter takes them.
     *
     * @param types
     *        the file types.
     *
     * @return their extensions.
     */
    public static String[] extensions(List<FileResolver> types) {
        return types.stream().map(XmlFileFilter::getName).toArray(String[]::new);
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
        String suffix = getExtension();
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

    /** Tells whether a file exists. */
    public interface Checker {
        boolean exists(File file);
    }

    /** The check of a file on disk. */
    public static final Checker CHECKER = file -> file != null && file.exists();

    /** The extension with its leading dot (see {@link #getExtension}). */
    public String getSuffix() {
        return getExtension();
    }

    /** Whether a file is of this type (see {@link #accept(File)}: a file, not a folder, of this extension). */
    public boolean isSupported(File file) {
        return accept(file);
    }
}
