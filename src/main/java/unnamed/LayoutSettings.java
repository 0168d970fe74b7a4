package unnamed;

import java.awt.GraphicsEnvironment;
import java.awt.Toolkit;

/**
 * The layout of a view on the screen it shows on.
 */
public class LayoutSettings {

    /** The resolution the views' sizes are given for. */
    private static final float BASE_DPI = 96f;

    /** How much the views' sizes are enlarged on this screen: its resolution over 96 dpi (1 without a screen). */
    public float getUiScale() {
        if (GraphicsEnvironment.isHeadless()) {
            return 1f;
        }
        return Math.max(1f, Toolkit.getDefaultToolkit().getScreenResolution() / BASE_DPI);
    }
}
