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
}
