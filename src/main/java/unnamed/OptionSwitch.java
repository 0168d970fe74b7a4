package unnamed;

/**
 * The advanced options switch of the command line.
 */
public class OptionSwitch {

    private static boolean enabled;

    public static void setEnabled(boolean on) {
        enabled = on;
    }
}
