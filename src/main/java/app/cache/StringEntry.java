package app.cache;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import unnamed.Log;

/**
 * A cached text (UTF-8), read from its location when first asked for.
 */
public class StringEntry extends CacheValue<String> {
    private final BaseCache registry;
    private final StringKey location;

    StringEntry(BaseCache registry, StringKey location) {
        this.registry = registry;
        this.location = location;
    }

    public StringKey getLocation() {
        return location;
    }

    public StringKey source() {
        return location;
    }

    public synchronized String getText() {
        String text = value;
        if (text == null) {
            try (InputStream in = location.stream()) {
                text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            } catch (IOException e) {
                Log.logger.error("Cannot read " + location + ": " + e.getMessage());
                return null;
            }
            value = text;
        }
        touch();
        return text;
    }

    public BaseCache getRegistry() {
        return registry;
    }

    @Override
    protected String describeValue() {
        String text = value;
        return text == null ? "not loaded" : text.length() + " chars";
    }
}
