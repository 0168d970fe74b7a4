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
}
