package unnamed;

import java.util.Properties;

/**
 * The licence of this installation. Without a valid key it holds no entries.
 */
public class IntegrityCheck {

    private final Properties entries = new Properties();

    /** The licence's text for a key, or the key itself. */
    public String lookup(String key) {
        return entries.getProperty(key, key);
    }
}
