package unnamed;

/**
 * Flag holder left by the obfuscator: its callers branch on whether it holds flags. It holds an
 * empty set.
 */
public class GuardRegistry {

	private static final Guard[] guards = new Guard[0];

	public static Guard[] getAll() {
		return guards;
	}
}
