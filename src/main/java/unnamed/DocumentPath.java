package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Where a document lies in its tree: the names of the documents from the top down to it, written
 * "/Plant/Area 1".
 */
public class DocumentPath {

    private final List<String> names;

    /**
     * @param names
     *        the names of the documents from the top down.
     */
    public DocumentPath(List<String> names) {
        this.names = new ArrayList<>(names);
    }

    /**
     * The path from another document down to this one: the names below it, written "Area 1/Pumps";
     * "." for the same document, and the whole path when this one is not below it.
     */
    public String relativeTo(DocumentPath base) {
        if (base == null || base.names.size() > names.size() || !names.subList(0, base.names.size()).equals(base.names)) {
            return toString();
        }
        List<String> rest = names.subList(base.names.size(), names.size());
        return rest.isEmpty() ? "." : String.join("/", rest);
    }

    @Override
    public String toString() {
        return "/" + String.join("/", names);
    }
}
