package unnamed;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Gives the LanguageDialog's default button the focus when the dialog gets it.
 */
class LanguageDialogFocusListener extends WindowAdapter {

	private final LanguageDialog dialog;

	LanguageDialogFocusListener(LanguageDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void windowGainedFocus(WindowEvent e) {
		if (dialog.getRootPane().getDefaultButton() != null) {
			dialog.getRootPane().getDefaultButton().requestFocusInWindow();
		}
	}
}
