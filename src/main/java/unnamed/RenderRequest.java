package unnamed;

/**
 * What a view asks of a tiled layer it loads: how its tiles are shown once loaded.
 */
public class RenderRequest {

    private final Visibility visibility;

    /** @param visibility how the tiles are shown ({@link Visibility#DEBUG}: the checker pattern) */
    public RenderRequest(Visibility visibility) {
        this.visibility = visibility;
    }

    public Visibility getVisibility() {
        return visibility;
    }
}
