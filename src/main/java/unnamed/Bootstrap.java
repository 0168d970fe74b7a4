package unnamed;

/**
 * Obfuscator leftover: a flag holder that the import dialog reads; null, so the dialog takes its
 * working branches.
 */
public final class Bootstrap {

    private static Guard[] guards;

    private Bootstrap() {
    }

    public static Guard[] getGuards() {
        return guards;
    }
}
