package unnamed;

import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.nio.file.Files;
import java.util.Properties;

/**
 * Reading settings files.
 */
public class IoUtil {

    /**
     * Reads the key=value lines of a file into the settings, as text.
     *
     * @return the file's text, or null when it cannot be read
     */
    public static String load(File file, Settings2 settings) {
        try {
            String text = Files.readString(file.toPath());
            Properties properties = new Properties();
            properties.load(new StringReader(text));
            for (String key : properties.stringPropertyNames()) {
                settings.put(key, properties.getProperty(key).trim());
            }
            return text;
        } catch (IOException e) {
            Log.logger.error(Log.stackTrace(e));
            return null;
        }
    }

    /** A number from text; blank text is 0. */
    public static Number parseNumber(String text) {
        return text == null || text.isBlank() ? 0 : Double.valueOf(text.trim());
    }
}
