package unnamed;

/**
 * Flag holder read by the option dialogs; it always passes.
 */
public class RuntimeCheck {

    public static boolean check() {
        return true;
    }
}
