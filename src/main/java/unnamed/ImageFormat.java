package unnamed;

/**
 * The encoding of an image stored in a file or an archive.
 */
public enum ImageFormat {
    JPG,
    PNG
}
