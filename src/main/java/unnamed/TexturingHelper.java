package unnamed;

/**
 * Marks a route search's result as to be textured from the surface it lies on (its "textured"
 * property); the texture itself is made when the handle is drawn.
 */
public class TexturingHelper {

    /**
     * @param result the search's result
     * @param config the configuration of the obstacles, or null
     * @param request the search (its obstacles give the colours)
     * @param copy whether to give a new element (the result stays as it is)
     * @return the textured element, or null when the result has no outline
     */
    public static ElementSpec apply(RouteResult result, Config config, RouteRequest request, boolean copy) {
        if (result == null || result.segments.isEmpty()) {
            return null;
        }
        RouteResult textured = result;
        if (copy) {
            textured = new RouteResult(result.owner);
            textured.segments = result.segments;
            textured.id = result.id;
            textured.properties.putAll(result.properties);
        }
        textured.properties.put("textured", Boolean.TRUE);
        return textured;
    }
}
