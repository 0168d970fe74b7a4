package unnamed;

import java.awt.Color;

import org.jogamp.vecmath.Color3f;

/**
 * The named colours of the 3D views, each as an AWT colour and as a Java3D colour vector.
 */
public enum ColorPreset {

    COLOR_WHITE(Color.WHITE),
    COLOR_RED(Color.RED),
    COLOR_GREEN(Color.GREEN),
    COLOR_BLUE(Color.BLUE),
    COLOR_YELLOW(Color.YELLOW),
    COLOR_LIGHT_GRAY(Color.LIGHT_GRAY),
    COLOR_DARK_GRAY(Color.DARK_GRAY),
    COLOR_BLACK(Color.BLACK);

    private final Color color;

    ColorPreset(Color color) {
        this.color = color;
    }

    /** The AWT colour. */
    public Color getColor() {
        return color;
    }

    /** The colour as a Java3D vector, components from 0 to 1 (a new vector on each call). */
    public Color3f getVector() {
        return new Color3f(color.getRGBColorComponents(null));
    }
}
