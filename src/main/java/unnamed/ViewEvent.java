package unnamed;

import java.util.EventObject;
import java.util.List;

/**
 * An event of a view; its source is the item it concerns (for a selection, the item selected).
 */
public class ViewEvent extends EventObject {

    private static final long serialVersionUID = 1L;

    private final ViewEventKind kind;

    public ViewEvent(Object source, ViewEventKind kind) {
        super(source);
        this.kind = kind;
    }

    /** What happened. */
    public ViewEventKind getKind() {
        return kind;
    }

    /** The items the event concerns: the source when it is a part, else none. */
    public List<DocumentHandle> getItems() {
        return source instanceof DocumentHandle ? List.of((DocumentHandle) source) : List.of();
    }
}
