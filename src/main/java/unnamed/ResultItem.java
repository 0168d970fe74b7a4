package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A result of a search over documents: a name and the one or two document handles it concerns.
 */
public class ResultItem {

    private final List<DocumentHandle> handles = new ArrayList<>();
    private String name;

    /**
     * @param other
     *        the handle the result relates the first one to, or null when it concerns one handle.
     * @param handle
     *        the handle the result concerns.
     */
    public ResultItem(DocumentHandle other, DocumentHandle handle) {
        handles.add(handle);
        if (other != null) {
            handles.add(other);
        }
    }

    public void setName(String name) {
        this.name = name;
    }
}
