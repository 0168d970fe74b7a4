package unnamed;

/**
 * A request for a page (an image tile to render into a {@link RenderContext}) that a
 * {@link PageAcceptor} accepts or refuses.
 */
public interface PageRequest {
}
