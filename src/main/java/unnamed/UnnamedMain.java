package unnamed;

/**
 * Flag holder left by the obfuscator: present (not null), so loops check their bounds first and
 * the cards keep the border and icons their state gives.
 */
public final class UnnamedMain {

    private static final String[] strings = new String[0];

    private UnnamedMain() {
    }

    public static String[] getStrings() {
        return strings;
    }
}
