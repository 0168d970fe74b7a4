package unnamed;

import java.util.Map;

/**
 * The options of a start: the switches of the command line.
 */
public class AppConfig {

    private final Map<String, String> options;

    public AppConfig(Map<String, String> options) {
        this.options = options;
    }

    public String get(String option) {
        return options.get(option);
    }
}
