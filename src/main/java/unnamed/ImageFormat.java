package unnamed;

/**
 * The encoding of an image stored in a file or an archive.
 */
public enum ImageFormat {
    JPG,
    PNG;

    /** The file name extension of the format, with its dot: ".jpg", ".png". */
    public String getExtension() {
        return "." + name().toLowerCase(java.util.Locale.ROOT);
    }

    /** The file name of a base name in this format: the base name and the extension. */
    public String fileName(String baseName) {
        return baseName + getExtension();
    }

    /** (i12) The format of an image file, by its extension (JPG for .jpg/.jpeg, else PNG). */
    public static ImageFormat fromFile(java.io.File file) {
        String name = file.getName().toLowerCase(java.util.Locale.ROOT);
        return name.endsWith(".jpg") || name.endsWith(".jpeg") ? JPG : PNG;
    }

    /** (i12) The file-chooser type of the format ("JPG image", *.jpg). */
    public javafx.stage.FileChooser.ExtensionFilter filter() {
        return new javafx.stage.FileChooser.ExtensionFilter(name() + " image", "*" + getExtension());
    }
}
