package unnamed;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Closing the LanguageDialog window asks whether to drop the language change, as Escape does.
 */
class LanguageDialogWindowListener extends WindowAdapter {

	private final LanguageDialog dialog;

	LanguageDialogWindowListener(LanguageDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void windowClosing(WindowEvent e) {
		dialog.close();
	}
}
