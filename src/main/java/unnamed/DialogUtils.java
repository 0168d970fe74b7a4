package unnamed;

import java.awt.GraphicsEnvironment;
import java.awt.Window;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

/**
 * Opens the licence windows.
 */
public final class DialogUtils {

    private DialogUtils() {
    }

    /**
     * Shows the licence window of the profile's licence and waits until it is closed. Without a
     * display it only logs that the licence window cannot show.
     */
    public static void showLicenceDialog(JFrame owner, Settings settings) {
        if (GraphicsEnvironment.isHeadless()) {
            Log.logger.warn(Messages.get("dialogutils.headless"));
            return;
        }
        LicenseDialog dialog = new LicenseDialog(owner, settings);
        dialog.showDialog(owner);
    }

    /**
     * Tells, when the licence window closes with no licence edition, that the program needs a
     * licence and how to obtain one.
     */
    public static void showInitialDialog(JDialog owner) {
        Window parent = owner != null && owner.isShowing() ? owner : null;
        if (GraphicsEnvironment.isHeadless()) {
            Log.logger.warn(Messages.get("dialogutils.initial.text"));
            return;
        }
        JOptionPane.showMessageDialog(parent, Messages.get("dialogutils.initial.text"),
                Messages.get("dialogutils.initial.title"), JOptionPane.INFORMATION_MESSAGE);
    }
}
