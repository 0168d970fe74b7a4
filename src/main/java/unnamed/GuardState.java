package unnamed;

/**
 * Flag holder left by the obfuscator: its callers branch on whether it holds flags. It holds an
 * empty set until one is put in.
 */
public class GuardState {

	private static Guard[] guards = new Guard[0];

	public static Guard[] get() {
		return guards;
	}

	public static void set(Guard[] newGuards) {
		guards = newGuards;
	}
}
