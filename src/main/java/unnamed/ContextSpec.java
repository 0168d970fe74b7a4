package unnamed;

import java.awt.BorderLayout;
import java.awt.Cursor;

import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;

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

	private final JLabel label = new JLabel();
	private JButton cancelButton;
	private volatile boolean cancelled;

	/** The label that shows the task's message. */
	public JLabel getLabel() {
		return label;
	}

	/** The component that shows how far the task is: the bar. */
	public JComponent getValueComponent() {
		return bar;
	}

	/** The button that cancels the task. */
	public JButton getActionComponent() {
		if (cancelButton == null) {
			cancelButton = new JButton(Messages.get("progress.cancel"));
			cancelButton.addActionListener(e -> cancelled = true);
		}
		return cancelButton;
	}

	/** Whether the task was cancelled (its cancel button pressed). */
	public boolean isCancelled() {
		return cancelled;
	}

	/** Shows a text in the bar. */
	public void setText(String text) {
		bar.setStringPainted(true);
		bar.setString(text);
	}

	/** Whether the bar shows a task running with no known end. */
	public void setRunning(boolean running) {
		bar.setIndeterminate(running);
	}

	/** Sets how far the task is, in percent. */
	public void setValue(int percent) {
		bar.setValue(percent);
	}

	/** Sets how far the task is, in percent, and shows it in the bar. */
	public void setProgress(Float percent) {
		setRunning(false);
		setValue(Math.round(percent));
		setText(Math.round(percent) + " %");
	}

	/** Shows the task as done (full bar) or not started (empty bar). */
	public void setComplete(boolean complete) {
		setRunning(false);
		setValue(complete ? bar.getMaximum() : bar.getMinimum());
	}

	/** Starts a task on a progress bar: shows its text (nothing without a bar). */
	public static void begin(JProgressBar progress, String text) {
		if (progress != null) {
			progress.setStringPainted(true);
			progress.setString(text);
		}
	}

	/** Ends a task on a progress bar: full and no longer indeterminate. */
	public static void end(JProgressBar progress) {
		if (progress != null) {
			progress.setIndeterminate(false);
			progress.setValue(progress.getMaximum());
		}
	}

	/** Shows a message on a context's panel (nothing without one). */
	public static void setMessage(ContextSpec spec, String message) {
		if (spec != null) {
			spec.getLabel().setText(message);
		}
	}

	/** Shows whether the context's task has an unknown length. */
	public void setIndeterminate(boolean indeterminate) {
		getBar().setIndeterminate(indeterminate);
	}

	/** Ends a context's task (nothing without one). */
	public static void close(ContextSpec spec) {
		if (spec != null) {
			end(spec.getBar());
		}
	}

	/** Whether a context's task was cancelled (never without one). */
	public static boolean isCancelled(ContextSpec spec) {
		return spec != null && spec.isCancelled();
	}

	/** Shows a context's progress in percent (nothing without one). */
	public static void update(ContextSpec spec, double percent) {
		if (spec != null) {
			spec.setProgress((float) percent);
		}
	}
}
