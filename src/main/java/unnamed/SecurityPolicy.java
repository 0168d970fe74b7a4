package unnamed;

import java.nio.file.FileSystems;
import java.nio.file.Path;
import java.nio.file.PathMatcher;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A project's security policy, as its description file states it: the projects folders the project
 * may be opened from (glob patterns on the absolute path; "*" allows every folder) and the file
 * filters the project's files are shown with.
 */
public class SecurityPolicy {

    /** The pattern that allows every folder. */
    public static final String ANY = "*";

    private final List<String> allowed;
    private final List<String> filters;

    /**
     * @param allowed
     *        the allowed folders, comma-separated glob patterns.
     * @param filters
     *        the file filters, comma-separated; may be null.
     */
    public SecurityPolicy(String allowed, String filters) {
        this.allowed = split(allowed);
        this.filters = split(filters);
    }

    private static List<String> split(String text) {
        List<String> items = new ArrayList<>();
        if (text != null) {
            for (String item : text.split(",")) {
                if (!item.isBlank()) {
                    items.add(item.trim());
                }
            }
        }
        return items;
    }

    /**
     * Tells whether the project may be opened from a projects folder.
     *
     * @param root
     *        the projects folder.
     *
     * @return true when one of the allowed patterns matches the folder.
     */
    public boolean allows(String root) {
        if (root == null) {
            return false;
        }
        Path path = Paths.get(root).toAbsolutePath().normalize();
        for (String pattern : allowed) {
            if (pattern.equals(ANY)) {
                return true;
            }
            PathMatcher matcher = FileSystems.getDefault().getPathMatcher("glob:" + pattern);
            if (matcher.matches(path)) {
                return true;
            }
        }
        return false;
    }

    /** The allowed folders' patterns. */
    public List<String> getAllowed() {
        return Collections.unmodifiableList(allowed);
    }

    /** The file filters of the project's files. */
    public List<String> getFilters() {
        return Collections.unmodifiableList(filters);
    }

    /** The allowed folders as the description file writes them. */
    public String allowedText() {
        return String.join(",", allowed);
    }

    /** The filters as the description file writes them. */
    public String filtersText() {
        return String.join(",", filters);
    }
}
