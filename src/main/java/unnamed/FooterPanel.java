package unnamed;

import java.awt.FlowLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * The bottom line of a {@link MainPanel}: the folder of its controller's project.
 */
public class FooterPanel extends JPanel {
	private static final long serialVersionUID = 1L;

	private final JLabel folder = new JLabel();
	private ActiveProject controller;

	public FooterPanel(ActiveProject controller) {
		super(new FlowLayout(FlowLayout.LEFT, 4, 2));
		add(folder);
		setController(controller);
	}

	/** Shows another controller's project folder. */
	public void setController(ActiveProject controller) {
		this.controller = controller;
		folder.setText(controller == null ? "" : Document3.getInstance().getDirectory().getRootPath().toString());
	}

	public ActiveProject getController() {
		return controller;
	}
}
