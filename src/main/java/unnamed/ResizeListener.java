package unnamed;

import java.awt.Component;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * Lays a window or panel out again and redraws it when its size changes.
 */
public class ResizeListener extends ComponentAdapter {

	private final Component component;

	public ResizeListener(Component component) {
		this.component = component;
	}

	@Override
	public void componentResized(ComponentEvent e) {
		component.revalidate();
		component.repaint();
	}
}
