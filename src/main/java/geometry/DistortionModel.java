package geometry;

/**
 * Flag holder left by the obfuscator: a plain static mode its callers branch on; no logic.
 */
public class DistortionModel {

    private static int mode;

    public static int currentMode() {
        return mode;
    }
}
