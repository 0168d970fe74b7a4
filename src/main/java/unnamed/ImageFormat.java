package unnamed;

import java.io.File;
import java.util.Locale;
import javafx.stage.FileChooser.ExtensionFilter;

/**
 * The encoding of an image stored in a file or an archive.
 */
public enum ImageFormat {
    JPG,
    PNG;

    /** The file name extension of the format, with its dot: ".jpg", ".png". */
    public String getExtension() {
        return "." + name().toLowerCase(Locale.ROOT);
    }

    /** The file name of a base name in this format: the base name and the extension. */
    public String fileName(String baseName) {
        return baseName + getExtension();
    }

    /** The format of an image file, by its extension (JPG for .jpg/.jpeg, else PNG). */
    public static ImageFormat fromFile(File file) {
        String name = file.getName().toLowerCase(Locale.ROOT);
        return name.endsWith(".jpg") || name.endsWith(".jpeg") ? JPG : PNG;
    }

    /** The file-chooser type of the format ("JPG image", *.jpg). */
    public ExtensionFilter filter() {
        return new ExtensionFilter(Messages.get("imageformat.filter", name()), "*" + getExtension());
    }
}
