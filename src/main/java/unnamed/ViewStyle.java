package unnamed;

import java.awt.Color;

/**
 * The look of a 3D view's canvas: its background colour.
 */
public enum ViewStyle {
    /** The plain light look of the views docked next to a table. */
    ESON(new Color(236, 240, 244));

    private final Color background;

    ViewStyle(Color background) {
        this.background = background;
    }

    /** The colour behind the scene. */
    public Color getBackground() {
        return background;
    }
}
