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

    /**
     * The widest page a layout shows, as the user set it (preference {@code <key>.maxWidth}).
     *
     * @param key the layout's key
     * @return the width, 0 when not set.
     */
    public int getMaxWidth(String key) {
        return java.util.prefs.Preferences.userNodeForPackage(LayoutSettings.class).getInt(key + ".maxWidth", 0);
    }
}
