package unnamed;

import java.util.List;

import javafx.stage.FileChooser.ExtensionFilter;

/**
 * Checks the file-type filters a chooser is given: JavaFX matches only glob patterns
 * ("*" or "*.ext"), so any other pattern would silently match no file.
 */
public final class ChooserHook {

    private ChooserHook() {
    }

    /**
     * @param filters the filters, may be null (no filter).
     * @throws IllegalArgumentException naming the first pattern that is not a glob.
     */
    public static void validate(List<ExtensionFilter> filters) {
        if (filters == null) {
            return;
        }
        for (ExtensionFilter filter : filters) {
            for (String pattern : filter.getExtensions()) {
                if (!pattern.equals("*") && !pattern.startsWith("*.")) {
                    throw new IllegalArgumentException(filter.getDescription() + ": " + pattern);
                }
            }
        }
    }
}
