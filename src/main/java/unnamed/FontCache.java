package unnamed;

import java.awt.Font;
import java.util.HashMap;
import java.util.Map;

/**
 * The fonts of the installed families, made once per family.
 */
public class FontCache {

    private static final Map<String, Font> FONTS = new HashMap<>();

    private FontCache() {
    }

    /** The plain font of a family, or null when no installed font has that family. */
    public static synchronized Font lookup(String family) {
        if (family == null) {
            return null;
        }
        if (!FONTS.containsKey(family)) {
            Font font = new Font(family, Font.PLAIN, 12);
            FONTS.put(family, family.equals(font.getFamily()) ? font : null);
        }
        return FONTS.get(family);
    }
}
