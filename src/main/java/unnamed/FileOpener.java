package unnamed;

import java.awt.Desktop;
import java.io.File;
import java.io.IOException;

/**
 * Opens a file or a folder in the program the desktop has for it; where Java's desktop support
 * cannot, through the desktop's {@code xdg-open} command.
 */
public class FileOpener {

	private FileOpener() {
	}

	/** Opens the file or folder; false when the desktop cannot open it. */
	public static boolean open(File file) {
		if (file == null || !file.exists()) {
			Log.logger.warn("Nothing to open: " + file);
			return false;
		}
		try {
			if (Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.OPEN)) {
				Desktop.getDesktop().open(file);
				return true;
			}
		} catch (IOException | UnsupportedOperationException | SecurityException e) {
			Log.logger.debug("The desktop could not open " + file + ": " + Log.getMessage(e));
		}
		try {
			new ProcessBuilder("xdg-open", file.getAbsolutePath()).inheritIO().start();
			return true;
		} catch (IOException | SecurityException e) {
			Log.logger.warn("Could not open " + file + ": " + Log.getMessage(e));
			return false;
		}
	}
}
