package unnamed;

import java.awt.Window;

import javax.swing.SwingUtilities;

/**
 * Brings a new look and feel to every window that is open, the main frame's as the others.
 */
public class ThemeChangeNotifier {

	private ThemeChangeNotifier() {
	}

	/** Redraws each open window in the look and feel just set, on the event thread. */
	public static void themeChanged(String themeName) {
		if (!SwingUtilities.isEventDispatchThread()) {
			SwingUtilities.invokeLater(() -> themeChanged(themeName));
			return;
		}
		for (Window window : Window.getWindows()) {
			SwingUtilities.updateComponentTreeUI(window);
		}
		Log.logger.debug("Look and feel of the open windows set to " + themeName);
	}
}
