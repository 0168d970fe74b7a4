package unnamed;

import java.awt.Cursor;
import java.awt.Desktop;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JOptionPane;

/**
 * Opens the InfoDialog's support link: a support request on the web site, its subject and text
 * filled with the program's build, in the desktop's browser; where there is none, the dialog says
 * where to go.
 */
class SecondLinkListener extends MouseAdapter {

	private final InfoDialog dialog;
	private final String url;

	SecondLinkListener(InfoDialog dialog, String url) {
		this.dialog = dialog;
		this.url = url;
	}

	@Override
	public void mouseClicked(MouseEvent e) {
		try {
			if (Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)) {
				InfoDialog.openBrowserUrl(url, Messages.get("infodialog.support.subject"),
						Messages.get("infodialog.support.body", BuildInfo.getInfo(), BuildInfo.getBuildDate()));
				return;
			}
		} catch (Exception ex) {
			Log.logger.warn("Could not open " + url + ": " + Log.getMessage(ex));
		}
		JOptionPane.showMessageDialog(dialog, url, dialog.getTitle(), JOptionPane.INFORMATION_MESSAGE);
	}

	@Override
	public void mouseEntered(MouseEvent e) {
		e.getComponent().setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
	}
}
