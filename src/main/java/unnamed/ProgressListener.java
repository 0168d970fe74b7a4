package unnamed;

/**
 * Shows the progress of a long task: its status text and how far it is, and goes away at its end.
 */
public interface ProgressListener {

	/** Shows what the task is doing. */
	void setStatus(String text);

	/** Shows how far the task is, from 0 to 1. */
	void setProgress(double value);

	/** Hides the progress once the task has ended. */
	void hideWindow();
}
