package unnamed;

/**
 * Where an archive keeps its images: a {@link Book} of image files in the archive's folder.
 */
public interface Store {
}
