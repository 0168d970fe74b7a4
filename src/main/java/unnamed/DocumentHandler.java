package unnamed;

/**
 * What a {@link LiveDocument} tells of the changes of its document; none set, it tells no one.
 */
public interface DocumentHandler {
}
