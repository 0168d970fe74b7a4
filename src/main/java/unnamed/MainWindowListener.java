package unnamed;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Closing the Kl window dismisses it, as its Cancel button does.
 */
class MainWindowListener extends WindowAdapter {

	private final Kl frame;

	MainWindowListener(Kl frame) {
		this.frame = frame;
	}

	@Override
	public void windowClosing(WindowEvent e) {
		frame.dismiss();
	}
}
