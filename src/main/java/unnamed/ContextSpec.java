package unnamed;

import java.awt.BorderLayout;
import java.awt.Cursor;

import javax.swing.JPanel;
import javax.swing.JProgressBar;

/**
 * A progress panel: the bar that shows how far a task is.
 */
public class ContextSpec extends JPanel {

	private static final long serialVersionUID = 1L;

	private final JProgressBar bar = new JProgressBar(0, 100);

	public ContextSpec() {
		super(new BorderLayout());
		add(bar, BorderLayout.CENTER);
	}

	public JProgressBar getBar() {
		return bar;
	}

	/** Sets the cursor over the panel and its bar, wherever the bar is shown. */
	@Override
	public void setCursor(Cursor cursor) {
		super.setCursor(cursor);
		bar.setCursor(cursor);
	}
}
