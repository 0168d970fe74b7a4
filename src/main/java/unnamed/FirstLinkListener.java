package unnamed;

import java.awt.Cursor;
import java.awt.Desktop;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.net.URI;

import javax.swing.JOptionPane;

/**
 * Opens the InfoDialog's web site link in the desktop's browser; where there is none, the dialog
 * says where to go.
 */
class FirstLinkListener extends MouseAdapter {

	private final InfoDialog dialog;
	private final String url;

	FirstLinkListener(InfoDialog dialog, String url) {
		this.dialog = dialog;
		this.url = url;
	}

	@Override
	public void mouseClicked(MouseEvent e) {
		try {
			if (Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)) {
				browse(url);
				return;
			}
		} catch (Exception ex) {
			Log.logger.warn("Could not open " + url + ": " + Log.getMessage(ex));
		}
		JOptionPane.showMessageDialog(dialog, url, dialog.getTitle(), JOptionPane.INFORMATION_MESSAGE);
	}

	/** Opens the link in the desktop's browser. */
	protected void browse(String link) throws Exception {
		Desktop.getDesktop().browse(new URI(link));
	}

	@Override
	public void mouseEntered(MouseEvent e) {
		e.getComponent().setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
	}
}
