package unnamed;

/**
 * (p8b) Where an archive keeps its images: a {@link Book} of image files in the archive's folder.
 */
public interface Store {
}
