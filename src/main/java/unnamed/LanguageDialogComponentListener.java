package unnamed;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * Selects the LanguageDialog's language in its list when the dialog is shown.
 */
class LanguageDialogComponentListener extends ComponentAdapter {

	private final LanguageDialog dialog;

	LanguageDialogComponentListener(LanguageDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void componentShown(ComponentEvent e) {
		dialog.selectLanguage();
	}
}
