package unnamed;

/**
 * Flag holder read while the manifest is parsed: without flags each manifest key fills only its own value.
 */
public class Compiler {

    public static int[] flags() {
        return null;
    }
}
