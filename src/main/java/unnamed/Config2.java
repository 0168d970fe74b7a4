package unnamed;

/**
 * Obfuscator flag holder read by {@link TransformFrame}: a plain static value (non-null: each
 * slider's name is matched once, children far from a moved node are left alone).
 */
public final class Config2 {

    private static Flag[] flags = new Flag[1];

    private Config2() {
    }

    public static Flag[] getFlags() {
        return flags;
    }
}
