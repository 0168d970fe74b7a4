package unnamed;

import java.awt.Window;

import javax.swing.JOptionPane;
import java.awt.GraphicsEnvironment;

/**
 * The demonstration check: an operation of a {@link DemoMode} is allowed only when the licence
 * enables its feature. Without a licence it is refused (and the user is told so).
 */
public final class DemoCheck {

    private DemoCheck() {
    }

    /**
     * Whether an operation is allowed.
     *
     * @param window the window the refusal is shown over, or null
     * @param mode the operation
     * @param quiet true to refuse without telling the user
     * @return true when the licence enables the operation's feature.
     */
    public static boolean isAllowed(Window window, DemoMode mode, boolean quiet) {
        if (mode.getFeature().isEnabled()) {
            return true;
        }
        Log.logger.info(Messages.get("democheck.refused", mode));
        if (!quiet && !GraphicsEnvironment.isHeadless()) {
            JOptionPane.showMessageDialog(window, mode.getFeature().getDisabledMessage(),
                    Messages.get("democheck.title"), JOptionPane.INFORMATION_MESSAGE);
        }
        return false;
    }
}
