package unnamed;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Opens the Kl window with its table of features per edition; the program ends with the window,
 * whether it is closed or dismissed.
 */
class MainLauncher implements Runnable {

	@Override
	public void run() {
		try {
			Kl frame = new Kl();
			frame.buildTableModel();
			frame.addComponentListener(new ComponentAdapter() {
				@Override
				public void componentHidden(ComponentEvent e) {
					frame.dispose();
				}
			});
			frame.addWindowListener(new WindowAdapter() {
				@Override
				public void windowClosed(WindowEvent e) {
					System.exit(0);
				}
			});
			frame.setLocationRelativeTo(null);
			frame.setVisible(true);
		} catch (Exception e) {
			Log.logger.error(Log.stackTrace(e));
		}
	}
}
