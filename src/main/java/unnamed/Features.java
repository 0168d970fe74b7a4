package unnamed;

/**
 * Whether the optional camera modes may be chosen: with -Dfeatures=true.
 */
public class Features {

    public static boolean enabled() {
        return Boolean.getBoolean("features");
    }
}
