package unnamed;

import java.util.regex.Pattern;

/**
 * The licence providers: license4j licences (licence text or key) and Cryptlex licence keys
 * (six groups of six letters or digits).
 */
public enum ProviderType {
    LICENSE4J,
    CRYPTLEX;

    private static final Pattern CRYPTLEX_KEY = Pattern.compile("[0-9A-Za-z]{6}(-[0-9A-Za-z]{6}){5}");

    /** The provider of a licence key: Cryptlex for a key of its form, license4j otherwise. */
    public static ProviderType of(String key) {
        return key != null && CRYPTLEX_KEY.matcher(key.trim()).matches() ? CRYPTLEX : LICENSE4J;
    }
}
