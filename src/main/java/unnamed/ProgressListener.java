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

	/** Shows a step of the task. */
	default void info(String text) {
		setStatus(text);
	}

	/** Shows a problem the task goes on after; it is logged. */
	default void warn(String text) {
		Log.logger.warn(text);
		setStatus(text);
	}

	/** Shows an error of the task; it is logged. */
	default void error(String text) {
		Log.logger.error(text);
		setStatus(text);
	}

	/** Shows why the task stopped without a result; it is logged. */
	default void fail(String text) {
		error(text);
	}

	/**
	 * Shows how far the task is and what it does.
	 *
	 * @param percent
	 *        from 0 to 100, or null to leave it.
	 * @param text
	 *        the status, or null to leave it.
	 */
	default void accept(Float percent, String text) {
		if (percent != null) {
			setProgress(percent / 100.0);
		}
		if (text != null) {
			setStatus(text);
		}
	}

	/** Ends the task's progress. */
	default void finish() {
		hideWindow();
	}

	/** Shows the progress again, or hides it when the task is no longer active. */
	default void setActive(boolean active) {
		if (!active) {
			hideWindow();
		}
	}
}
