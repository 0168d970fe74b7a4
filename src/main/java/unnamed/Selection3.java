package unnamed;

/**
 * Flag holder left by the obfuscator: a model-file scan lists the files of a folder, not the
 * folder itself, and leaves its status to the background worker.
 */
public class Selection3 {

	private static boolean cancelled = true;

	public static boolean isCancelled() {
		return cancelled;
	}

	/** Flag holder: true, so that a shape that starts an animation leaves its progress to it. */
	public static boolean isEnabled() {
		return true;
	}

	private java.awt.geom.Point2D target;

	/** The point of the plan a view's selection is on, or null. */
	public java.awt.geom.Point2D getTarget() {
		return target;
	}

	public void setTarget(java.awt.geom.Point2D target) {
		this.target = target;
	}
}
