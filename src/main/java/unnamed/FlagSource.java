package unnamed;

/**
 * Obfuscator flag holder: the values the shapes' branches test. Zero takes the working branch.
 */
public class FlagSource {

    private static int primary;
    private static int secondary;

    public static int getPrimary() {
        return primary;
    }

    public static int getSecondary() {
        return secondary;
    }
}
