package unnamed;

import java.awt.Color;

/**
 * The pages of a graph an exporter works on, and how their documents are drawn.
 */
public class GraphHolder {

    /** The color of a document that is given none. */
    public static final Color DEFAULT_COLOR = Color.LIGHT_GRAY;
}
