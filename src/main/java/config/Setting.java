package config;

/**
 * One whole-number setting of a settings group: its key, the key of its label, its value and the
 * range the value must lie in.
 */
public class Setting {

    private final String key;
    private final String labelKey;
    private final int min;
    private final int max;
    private int value;

    public Setting(String key, String labelKey, int value, int min, int max) {
        this.key = key;
        this.labelKey = labelKey;
        this.min = min;
        this.max = max;
        setValue(value);
    }

    public String getKey() {
        return key;
    }

    public String getLabelKey() {
        return labelKey;
    }

    public int getValue() {
        return value;
    }

    /**
     * @throws IllegalArgumentException
     *         when the value lies outside the setting's range.
     */
    public void setValue(int value) {
        if (value < min || value > max) {
            throw new IllegalArgumentException(key + ": " + value + " is not within " + min + ".." + max);
        }
        this.value = value;
    }

    public int getMin() {
        return min;
    }

    public int getMax() {
        return max;
    }

    /**
     * Reads a value as the user typed it.
     *
     * @throws IllegalArgumentException
     *         when the text is no whole number within the range.
     */
    public int parse(String text) {
        int parsed = Integer.parseInt(text.trim());
        if (parsed < min || parsed > max) {
            throw new IllegalArgumentException(key + ": " + parsed + " is not within " + min + ".." + max);
        }
        return parsed;
    }
}
