package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Starts and ends dragging the undecorated AboutFrame: a press keeps where the mouse took it.
 */
class MousePressListener extends MouseAdapter {

	private final AboutFrame frame;

	MousePressListener(AboutFrame frame) {
		this.frame = frame;
	}

	@Override
	public void mousePressed(MouseEvent e) {
		AboutFrame.dragOrigin = e.getPoint();
	}

	@Override
	public void mouseReleased(MouseEvent e) {
		AboutFrame.dragOrigin = null;
		frame.repaint();
	}
}
