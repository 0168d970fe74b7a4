package unnamed;

import java.awt.FlowLayout;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * The top line of a {@link MainPanel}: the name of its controller's open project.
 */
public class HeaderPanel extends JPanel {
	private static final long serialVersionUID = 1L;

	private final JLabel title = new JLabel();
	private ActiveProject controller;

	public HeaderPanel(ActiveProject controller) {
		super(new FlowLayout(FlowLayout.LEFT, 4, 2));
		title.setFont(title.getFont().deriveFont(Font.BOLD));
		add(title);
		setController(controller);
	}

	/** Shows another controller's project. */
	public void setController(ActiveProject controller) {
		this.controller = controller;
		Project2 project = controller == null ? null : controller.getProject();
		title.setText(project == null || project.getName() == null ? "" : project.getName());
	}

	public ActiveProject getController() {
		return controller;
	}
}
