package unnamed;

/**
 * Flag holder left by the obfuscator: its callers store tokens that nothing reads.
 */
public class Token {

	private static Token[] tokens;

	public static void setTokens(Token[] newTokens) {
		tokens = newTokens;
	}
}
