/*
 * A Canvas3D subclass whose constructors pass their arguments straight to Canvas3D, plus one
 * static label read and written through static accessors.
 */
package unnamed;

import java.awt.GraphicsConfiguration;

import org.jogamp.java3d.Canvas3D;

public class SafeCanvas extends Canvas3D {

    /**
     * Static, so every canvas shares one value and setLabel changes it for all of them.
     */
    private static String label;

    static {
        if (getLabel() != null) {
            setLabel("");
        }
    }

    public SafeCanvas(GraphicsConfiguration config) {
        super(config);
    }

    public SafeCanvas(GraphicsConfiguration config, boolean offscreen) {
        super(config, offscreen);
    }

    public static void setLabel(String label2) {
        label = label2;
    }

    public static String getLabel() {
        return label;
    }

}
