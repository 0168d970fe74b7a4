package unnamed;

/**
 * Flag holder left by the obfuscator: its callers read it and go on whatever it holds. It holds
 * nothing.
 */
public class Registry {

	private static Object[] entries;

	public static Object[] entries() {
		return entries;
	}
}
