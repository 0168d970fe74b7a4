package unnamed;

import java.util.List;

/**
 * Where the evaluation of a rule failed: the values from the root down to the failing one, and why.
 */
public class Ancestry {

    private final List<MetaValue> path;
    private final String reason;

    public Ancestry(List<MetaValue> path, String reason) {
        this.path = List.copyOf(path);
        this.reason = reason;
    }

    public List<MetaValue> getPath() {
        return path;
    }

    public String getReason() {
        return reason;
    }
}
