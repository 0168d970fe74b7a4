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

    private final List<ResultField> fields = new ArrayList<>();

    public String getName() {
        return name;
    }

    /** The handles the result concerns, as references: the first, then the one it relates to. */
    public List<Ref> getRefs() {
        List<Ref> refs = new ArrayList<>();
        for (DocumentHandle handle : handles) {
            refs.add(new Ref(handle));
        }
        return refs;
    }

    /** The fields (schedule chart rows) the result compares. */
    public List<ResultField> getFields() {
        return fields;
    }
}
