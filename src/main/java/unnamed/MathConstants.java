package unnamed;

/**
 * Flag holder left by the obfuscator: without a token the code takes its plain branch.
 */
public class MathConstants {

    public static Object token() {
        return null;
    }
}
