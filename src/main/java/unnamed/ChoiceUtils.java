package unnamed;

/**
 * Flag holder read by the dialogs: a key handler stays registered while it holds flags.
 */
public class ChoiceUtils {

    private static final int[] flags = new int[0];

    public static int[] getFlags() {
        return flags;
    }
}
