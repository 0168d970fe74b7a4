package unnamed;

import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

/**
 * Moves the undecorated AboutFrame with the mouse, from where a press took it.
 */
class MouseDragListener extends MouseMotionAdapter {

	private final AboutFrame frame;

	MouseDragListener(AboutFrame frame) {
		this.frame = frame;
	}

	@Override
	public void mouseDragged(MouseEvent e) {
		Point origin = AboutFrame.dragOrigin;
		if (origin != null) {
			Point location = frame.getLocation();
			frame.setLocation(location.x + e.getX() - origin.x, location.y + e.getY() - origin.y);
		}
	}
}
