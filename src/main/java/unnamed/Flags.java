package unnamed;

/**
 * Flag holders left by the obfuscator in the exporters: plain values under which the exporters
 * check each loop's bound before its first step, keep the colors and listeners given, and place
 * the handles by the tree's mapping.
 */
public class Flags {

    /** 1: the exporters' trees are built and filled by their mapping. */
    public static int primary() {
        return 1;
    }

    /** 0: a progress listener given is kept. */
    public static int secondary() {
        return 0;
    }

    /** 0: the metadata import flags only the documents that hold handles, and merges no missing tree. */
    public static int currentValue() {
        return 0;
    }
}
