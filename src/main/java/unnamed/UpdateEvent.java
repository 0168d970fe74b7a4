package unnamed;

import java.util.EventObject;

/**
 * A row of a property sheet was edited: the row ({@link #getElement()}) and, through it, its target.
 */
public class UpdateEvent extends EventObject {

    private static final long serialVersionUID = 1L;

    private final transient SheetItem element;

    public UpdateEvent(Object source, SheetItem element) {
        super(source);
        this.element = element;
    }

    public SheetItem getElement() {
        return element;
    }
}
